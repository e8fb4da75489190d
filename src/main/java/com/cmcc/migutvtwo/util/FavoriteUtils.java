/*
 * Keeps favourites in a local DAO table and mirrors each add or removal to the server when a user
 * with a uid is signed in, while keeping the "favouriteNewCount" preference in step.
 * toggleFavorite is the entry point: it asks isFavorite which way to go, then either inserts the
 * row, bumps the counter and posts a save request, or calls removeFavorite and lowers the counter.
 * The local table and counter change first. The server calls are asynchronous Retrofit callbacks
 * that only log, so a failed request leaves the server out of step with the table.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CollectRequestBody;
import com.cmcc.migutvtwo.bean.LiveDetail;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.FavoriteDao;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class FavoriteUtils {

    /**
     * Returns 1 when the favourite was added, 0 when it was removed, and -1 with a toast when the
     * favourite, its id or its type is missing.
     */
    public static int toggleFavorite(Context context, Favorite favorite) {
        int result = 0;

        // Both id and type are required because id is the table key used by isFavorite and
        // removeFavorite.
        if (favorite == null || TextUtils.isEmpty(favorite.getId()) || TextUtils.isEmpty(favorite.getType())) {
            NetworkUtils.showToast(context, "\u8be5\u8282\u76ee\u6682\u4e0d\u652f\u6301\u6536\u85cf");
            return -1;
        }


        FavoriteDao favoriteDao = GreenDaoHelper.getInstance(context)
                .getFavoriteDao();
        // The current membership decides the direction, so calling this twice with the same
        // favourite adds and then removes it.
        if (!isFavorite(context, favorite.getId())) {
            favoriteDao.insert(favorite);
            int fa = PreferenceStore.getInstance(context).getInt("favouriteNewCount");
            PreferenceStore.getInstance(context).putInt("favouriteNewCount", fa + 1);
            result = 1;
            NetworkUtils.showToast(context, "\u6536\u85cf\u6210\u529f\uff01");

            User user = UserAccountManager.getInstance(context).getUser();
            // Signed-out users, or users without a uid, keep the favourite locally only.
            if (user != null && !TextUtils.isEmpty(user.getUid())) {
                LiveUserApi liveUserApi = ApiClient.createService(
                        UrlConfig.apiUrl, LiveUserApi.class);
                // Sends the uid, the id, the start time formatted by TimeUtils and the type "2",
                // the same type that removeFavorite puts in its delete body.
                liveUserApi.saveSubscribeOrCollect(user.getUid(), favorite.getId(), TimeUtils.formatTimestamp(favorite.getStartTime()), "2", new Callback<NewNetWorkMsg>() {
                    @Override
                    public void success(NewNetWorkMsg stringBaseData, Response response) {
                        Log.e("LIVE", "\u6536\u85cf\u6210\u529f");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("LIVE", "\u6536\u85cf\u5931\u8d25");
                    }
                });
            }
        } else {
            NetworkUtils.showToast(context, "\u53d6\u6d88\u6536\u85cf");
            // The server-side removal happens inside removeFavorite, so this branch only handles
            // the toast and the counter.
            removeFavorite(context, favorite.getId());
            // The counter is floored at zero: a stored 3 becomes 2, while a stored 0 gives -1 and
            // is written back as 0.
            int fa = PreferenceStore.getInstance(context).getInt("favouriteNewCount") - 1;
            if (fa > 0) {
                PreferenceStore.getInstance(context).putInt("favouriteNewCount", fa);
            } else {
                PreferenceStore.getInstance(context).putInt("favouriteNewCount", 0);
            }
            result = 0;
        }

        return result;
    }

    /** Adds a programme of the older detail screen to the favourites unless it is one already. */
    public static void addFavorite(Context context, LiveDetail detail) {
        // The name fills two constructor slots and the type is "1". The isFavorite guard keeps
        // this add-only, since toggleFavorite would remove a programme that is already stored.
        Favorite favorite = new Favorite(detail.getcId(), detail.getcName(), detail.getcName(), detail.getImageUrl(), "1");
        if (!isFavorite(context, favorite.getId())) {
            toggleFavorite(context, favorite);
        }
    }

    /**
     * Returns null, not an empty list, when the DAO lookup or query throws.
     */
    public static List<Favorite> getFavorites(Context context) {
        List<Favorite> favorites = null;
        try {
            FavoriteDao favoriteDao = GreenDaoHelper.getInstance(context)
                    .getFavoriteDao();
            favorites = favoriteDao.queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favorites;
    }

    /**
     * A null or empty id returns false without a query; otherwise any stored row whose Id equals
     * the id counts.
     */
    public static boolean isFavorite(Context context, String id) {
        boolean result = false;
        final GreenDaoHelper greenDaoHelper = GreenDaoHelper
                .getInstance(context);
        if (!TextUtils.isEmpty(id)) {
            LogUtil.logError("  Favorite YYYY    " + FavoriteDao.Properties.Id.eq(id) + "    " + id + "  " + FavoriteDao.Properties.Id);
            long number = greenDaoHelper.getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.Id.eq(id)).count();

            if (number > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Deletes the local row by key first, whether or not the server request below is sent or
     * succeeds.
     */
    public static void removeFavorite(Context context, String id) {
        GreenDaoHelper.getInstance(context).getFavoriteDao().deleteByKey(id);

        User user = UserAccountManager.getInstance(context).getUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            LiveUserApi liveUserApi = ApiClient.createService(
                    UrlConfig.apiUrl, LiveUserApi.class);
            CollectRequestBody collectRequestBody = new CollectRequestBody();
            collectRequestBody.setUid(user.getUid());
            collectRequestBody.setType("2");
            List<String> list = new ArrayList<>();
            list.add(id);
            collectRequestBody.setProgramIds(list);
            // The request body is sent as Base64-encoded JSON
            String json = null;
            try {
                Gson builder = new Gson();
                // Gson serialises the body with its uid, type "2" and a one-element id list.
                // Base64.DEFAULT wraps lines and ends with a newline, so the server receives that
                // exact text.
                byte[] bt = builder.toJson(collectRequestBody).getBytes("UTF-8");
                json = new String(Base64.encode(bt, Base64.DEFAULT));
            } catch (UnsupportedEncodingException e) {
            }
            // If UTF-8 encoding throws, json stays null and the request is still sent with a null
            // byte array.
            TypedByteArray ta = new TypedByteArray("application/json",
                    json == null ? null : json.getBytes());
            liveUserApi.deleteSubscribeOrCollect(ta, new Callback<NewNetWorkMsg>() {
                @Override
                public void success(NewNetWorkMsg stringBaseData, Response response) {
                    Log.i("LIVE", " \u53d6\u6d88\u6536\u85cf\u6210\u529f");
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("LIVE", "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                }
            });
        }
    }

}
