/*
 * Keeps the user's live-program reminders in the local LiveAlert table and copies each change to
 * the user service when a signed-in user with a uid exists. Reads and membership checks go
 * straight to the DAO from GreenDaoHelper. addAppointment calls isAppointed so the same id is not
 * inserted twice, and counts each new reminder in the "bookCount" preference. Both delete methods
 * remove local rows first, then send one server request whose JSON body is Base64-encoded, and
 * ignore the server's answer.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CollectRequestBody;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AppointmentHelper {

    /**
     * 获得已预约的节目列表
     */
    public static List<LiveAlert> loadAppointments(Context context){
        // Returns every stored reminder with no filter, in the query builder's default order.
        return GreenDaoHelper.getInstance(context).getLiveAlertDao().queryBuilder().list();
    }

    /**
     * 添加一个直播预约
     */
    public static void addAppointment(Context context,LiveAlert alert){

        // An alert needs both an id and a type; a null alert, or an empty id or type, only shows
        // the toast and stores nothing.
        if(alert == null || TextUtils.isEmpty(alert.getId()) || TextUtils.isEmpty(alert.getType())){
            NetworkUtils.showToast(context, "该节目暂不支持预约");
            return;
        }

        // 添加预约到数据库
        LiveAlertDao liveAlertDao = GreenDaoHelper.getInstance(context).getLiveAlertDao();

        User user = UserAccountManager.getInstance(context).getUser();
        if(!isAppointed(context,alert.getId())) {
            // The local row is written before, and regardless of, the server call. A failed
            // saveSubscribeOrCollect is only logged, so local and server state can differ.
            liveAlertDao.insert(alert);
            NetworkUtils.showToast(context, "预约成功！");
            // With no user, or a user whose uid is empty, the reminder is kept locally only.
            if(user != null && !TextUtils.isEmpty(user.getUid())){
                LiveUserApi api = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class);
                // Sends the program's time and the type string "1", the same type that both delete
                // methods put in their request body.
                api.saveSubscribeOrCollect(user.getUid(), alert.getId(),alert.getTime(), "1", new Callback<NewNetWorkMsg>() {
                    @Override
                    public void failure(RetrofitError arg0) {
                        Log.e("addFavorite", "failure");
                    }

                    @Override
                    public void success(NewNetWorkMsg arg0, Response arg1) {

                    }
                });
            }
            // Counts only reminders that were actually inserted; neither delete method in this
            // class lowers the count.
            int bookCount = PreferenceStore.getInstance(context).getInt("bookCount");
            bookCount++;
            PreferenceStore.getInstance(context).putInt("bookCount", bookCount);

        }else{
            NetworkUtils.showToast(context, "已经预约过了！");
        }
    }

    /**
     * Removes each id from the local table, then asks the server to drop the same ids in one
     * request. The server step depends only on a signed-in user with a uid, so it is also sent
     * when ids is null or empty, and that value becomes the body's program id list.
     */
    public static void deleteAppointments(Context context,List<String> ids){
        if(ids != null && ids.size() > 0){
            for(String id:ids) {
                GreenDaoHelper.getInstance(context).getLiveAlertDao().deleteByKey(id);
            }

        }


        User user = UserAccountManager.getInstance(context).getUser();
        if(user != null && !TextUtils.isEmpty(user.getUid())){

            CollectRequestBody body = new CollectRequestBody();
            body.setUid(user.getUid());
            body.setType("1");
            body.setProgramIds(ids);

            Gson gson = new Gson();
            byte[] base64Body = null;
            try {
                // Base64.DEFAULT breaks the output into lines every 76 characters, and these
                // encoded bytes, not raw JSON, are sent under the application/json type. An
                // encoding failure returns before any request, after the local rows are already
                // deleted.
                base64Body = Base64.encode(gson.toJson(body).getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                return;
            }
            TypedByteArray typedByteArray = new TypedByteArray("application/json", base64Body);

            LiveUserApi api = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class);
            // Both callbacks are empty, so a failed delete leaves the server copy in place with no
            // log and no retry.
            api.deleteSubscribeOrCollect(typedByteArray, new Callback<NewNetWorkMsg>() {
                @Override
                public void failure(RetrofitError arg0) {

                }

                @Override
                public void success(NewNetWorkMsg arg0, Response arg1) {

                }
            });
        }
    }

    /**
     * 判断节目是否已经预约过
     */
    public static boolean isAppointed(Context context,String id){
        // Counts matching rows instead of loading them; any count above zero means the id is
        // already stored.
        return GreenDaoHelper.getInstance(context).getLiveAlertDao().queryBuilder()
                .where(LiveAlertDao.Properties.Id.eq(id)).count() > 0 ? true: false;
    }
    /**
     * 删除节目预约
     */
    public static void deleteAppointment(Context context,String id){

        // Single-id form of deleteAppointments: the local row is deleted first, then the id is
        // wrapped in a one-element list so the request body has the same shape.
        GreenDaoHelper.getInstance(context).getLiveAlertDao().deleteByKey(id);

        User user = UserAccountManager.getInstance(context).getUser();
        if(user != null && !TextUtils.isEmpty(user.getUid())){

            CollectRequestBody body = new CollectRequestBody();
            body.setUid(user.getUid());
            body.setType("1");
            List<String> ids = new ArrayList<>();
            ids.add(id);
            body.setProgramIds(ids);

            Gson gson = new Gson();
            byte[] base64Body = null;
            try {
                base64Body = Base64.encode(gson.toJson(body).getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                return;
            }
            TypedByteArray typedByteArray = new TypedByteArray("application/json", base64Body);

            LiveUserApi api = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class);
            api.deleteSubscribeOrCollect(typedByteArray, new Callback<NewNetWorkMsg>() {
                @Override
                public void failure(RetrofitError arg0) {

                }

                @Override
                public void success(NewNetWorkMsg arg0, Response arg1) {

                }
            });
        }
    }
}
