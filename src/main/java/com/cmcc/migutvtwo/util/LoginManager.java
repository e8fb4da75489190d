/*
 * Connects the SSO SDK's login screen, held in AuthnHelper, to the app's account server and to QQ,
 * WeChat and Sina Weibo sign-in through ShareSDK. init must run first: it creates both Retrofit
 * services and the helper, and registers the callbacks the SDK calls later. A direct login arrives
 * in parseToken. A third-party login goes through startThirdLogin, then
 * getAccessTokenByThirdLogin, then handleTokenResult. Both paths end in loginWithMiguToken, which
 * stores the user, starts a favorites sync and calls fetchUserInfo; fetchUserInfo fills in the
 * profile and reports to the SDK through the shared loginResult object.
 */
package com.cmcc.migutvtwo.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.ThirdEventListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CenterType;
import com.cmcc.migutvtwo.bean.CollectionAppointmentBean;
import com.cmcc.migutvtwo.bean.LiveUser;
import com.cmcc.migutvtwo.bean.SdkLoginBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.FavoriteDao;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.ui.NewMainActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class LoginManager {

    private AuthnHelper authnHelper;
    private Context context;
    /**
     * One JSON object is reused for every attempt and passed to notifyLoginResult. A failure
     * overwrites result, errorCode and errorString. A success sets result to true, removes the two
     * error keys and adds the account, user id and token keys, which a later failure does not
     * remove.
     */
    private JSONObject loginResult = new JSONObject();
    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_APP_KEY";
    /**
     * Used only by loginWithMiguToken to send the signed SSO token.
     */
    private LiveUserApi loginApi;
    /**
     * Profile service used by fetchUserInfo; null until init runs.
     */
    LiveUserApi userInfoApi;
    /**
     * dismissProgress acts only when this is non-null and showing; every failure path below calls
     * it.
     */
    private ProgressDialog progressDialog;
    private ThirdEventListener thirdLoginListener;

    public LoginManager(Context context){
        // Only the application context is kept, so the manager can outlive the screen that created
        // it; the toasts below also use this context.
        this.context = context.getApplicationContext();
    }

    public void init(){

        loginApi = ApiClient.createCachedServiceWithCache(UrlConfig.apiMiguUrl, LiveUserApi.class,context,false);

        userInfoApi = ApiClient.createCachedService(UrlConfig.userCenterUrlAlt,LiveUserApi.class,context);

        // Created before the token process and the third-party listeners are attached; those
        // callbacks reach it through this field.
        authnHelper = new AuthnHelper(context);
        authnHelper.setUserProtocol(R.string.user_agreement);
        authnHelper.getAccessTokenByCondition(appId, appKey, 2, null,null,null);
        authnHelper.setTokenProcess(new TokenProcess() {
            @Override
            public void afterLogin(JSONObject arg0) {
                if (arg0 != null) {
                    try {
                        boolean result = arg0.getBoolean("result");
                        String miguAccount = arg0.optString("loginAccount");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Starts the server login and returns null at once; the outcome reaches the SDK later
            // through notifyLoginResult. A null token is rejected here with code 103113 and
            // reported immediately.
            @Override
            public JSONObject parseToken(String token) {


                if (token != null) {
                    loginWithMiguToken(token,false);
                } else {
                    try {
                        loginResult.put("result",false);
                        loginResult.put("errorCode", 103113);
                        loginResult.put("errorString", "Token内容错误，登录失败");
                        authnHelper.notifyLoginResult(loginResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });


        // 1: QQ, 2: 微信, 4: 新浪微博
        thirdLoginListener = new ThirdEventListener() {
            @Override
            public void onCallBack(int type, Context context) {
                // Any type other than 1, 2 or 4 falls through the switch and does nothing.
                switch (type) {
                    case 1:
                        startThirdLogin(QQ.NAME,context);
                        break;
                    case 4:
                        startThirdLogin(SinaWeibo.NAME,context);
                        break;
                    case 2:
                        startThirdLogin(Wechat.NAME,context);
                        break;
                }
            }
        };


        if(authnHelper != null) {
            authnHelper.setLogo(R.drawable.app_logo);
            // The same listener is registered for all three types, so its switch decides which
            // ShareSDK platform to open.
            authnHelper.setThirdAuthn(1, thirdLoginListener);
            authnHelper.setThirdAuthn(4, thirdLoginListener);
            authnHelper.setThirdAuthn(2, thirdLoginListener);
        }
    }

    /**
     * Returns with no message when there is no network or ShareSDK has no such platform. Toasts
     * and ShareSDK calls use the stored application context.
     */
    private void startThirdLogin(String plat,final Context context) {
        if(!NetworkUtils.isNetworkAvailable(this.context)){
            return;
        }
        ShareSDK.initSDK(this.context);
        Platform plate = ShareSDK.getPlatform(this.context, plat);
        if (plate == null) {
            return;
        }
        // Only WeChat is checked for an installed client; if the app is missing, the attempt ends
        // with a toast.
        if(plat.equals(Wechat.NAME) ){
            if(!plate.isClientValid()){
                Toast.makeText(this.context, "请先安装微信客户端",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Removes any stored authorization, so showUser below starts from an unauthorized
        // platform.
        if(plate.isAuthValid()){
            plate.removeAccount(true);
        }
        plate.SSOSetting(false);
        plate.setPlatformActionListener(new PlatformActionListener(){

            @Override
            public void onCancel(Platform platform, int action) {
                // Only the user-info action started by showUser is handled; other actions are
                // ignored here.
                if (action == Platform.ACTION_USER_INFOR) {
                    Toast.makeText(LoginManager.this.context, "授权取消", Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            }
            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                if (action == Platform.ACTION_USER_INFOR) {
                    String sid = "";
                    String userName = "";
                    String imgPath = "";
                    String thirdPartyAccountName = "";

                    if (platform != null) {
                        //获取第三方返回的信息
                        PlatformDb platDB = platform.getDb();
                        long expiresTime = platDB.getExpiresTime();

                        FileLogger.logError("jdoe, ExpiresTime:"+ expiresTime);

                        // For WeChat the account id is the unionid stored in the platform
                        // database; the other platforms use their user id.
                        if(platform.getName().equals(Wechat.NAME)){
                            sid = platform.getDb().get("unionid");
                        }else{
                            sid = platDB.getUserId();
                        }

                        thirdPartyAccountName = platform.getName();
                        userName = platDB.getUserName();
                        imgPath = platDB.getUserIcon();

                        // Converts ShareSDK platform names to the labels sent to the SDK. For QQ
                        // the avatar comes from the figureurl_1 entry in the response map, not
                        // from the stored icon.
                        if(thirdPartyAccountName.equals(SinaWeibo.NAME)){
                            thirdPartyAccountName = "WEIBO";
                        }else if(thirdPartyAccountName.equals(Wechat.NAME)){
                            thirdPartyAccountName = "WECHAT";
                        }else if(thirdPartyAccountName.equals(QQ.NAME)){
                            thirdPartyAccountName = "QQ";
                            imgPath = res.get("figureurl_1").toString();
                        }

                        if(authnHelper != null){
                            // The SDK exchanges the third-party identity for its own token; its
                            // JSON result goes to handleTokenResult.
                            authnHelper.getAccessTokenByThirdLogin(appId, appKey, sid, thirdPartyAccountName,userName,imgPath,new TokenListener() {

                                @Override
                                public void onGetTokenComplete(JSONObject arg0) {
                                    handleTokenResult(arg0);
                                }
                            });
                        }
                    }
                }
            }
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (action == Platform.ACTION_USER_INFOR) {
                    dismissProgress();
                }
                t.printStackTrace();
            }

        });
        // Starts authorization and the user-info request; the outcome arrives in the listener set
        // above.
        plate.showUser(null); //开始获取授权
    }

    /**
     * Sends the current account's uid, or an empty string when there is no user, plus the reason
     * value, to the statistics call with event code 4.
     */
    private void reportLoginResult(String type, String reason){
        Map<String, String> params = new HashMap<String, String>();
        if(UserAccountManager.getInstance(context).getUser() == null) {
            params.put("account", "");
        }else {
            params.put("account", UserAccountManager.getInstance(context).getUser().getUid());
        }
        params.put("result", reason);
        StatisticsUtil.sendStatistics(context, params, 4);
    }

    /**
     * Builds a map of the timestamp in seconds, the SSO token and the device id, serializes it
     * with Gson, and sends that JSON with an RSA signature of its digest. thirdLogin is only
     * recorded on the User, as "true" or "false".
     */
    private void loginWithMiguToken(String token,boolean thirdLogin){

        try {

            Map<String, Object> params = null;
            params = new HashMap<>();
            // Integer division drops the milliseconds, so 12,345 ms becomes 12.
            params.put("timestamp", System.currentTimeMillis() / 1000);

            params.put("miguToken", token);
            params.put("deviceId", String.valueOf(DeviceIdUtils.getDeviceUuid(context)));

            Gson gson = new Gson();
            String jsonElement = gson.toJson(params);

            String sign = null;
            TypedByteArray typedByteArray = null;
            try {
                // The signature covers the digest of jsonElement, and the body is serialized again
                // from the same unchanged map, so both hold the same JSON. Unlike in
                // AppointmentHelper, the body bytes here are plain UTF-8, not Base64.
                sign = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.digest(jsonElement));
                byte[] base64Body = gson.toJson(params).getBytes("UTF-8");
                typedByteArray = new TypedByteArray("application/json", base64Body);
            } catch (Exception e) {
                e.printStackTrace();
            }

            loginApi.loginMigu(typedByteArray, sign, "RSA", new Callback<SdkLoginBean>() {
                @Override
                public void failure(RetrofitError arg0) {
                    // A transport failure is reported to the SDK as code 103211 and the dialog is
                    // dismissed; no statistics are sent on this path.
                    String err = arg0.getMessage();
                    try {
                        loginResult.put("result",false);
                        loginResult.put("errorCode", 103211);
                        loginResult.put("errorString", "网络延时，登录失败");
                        dismissProgress();
                        authnHelper.notifyLoginResult(loginResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void success(SdkLoginBean sdkLoginBean, Response arg1) {
                    try {
                        // Success depends on this exact description string; any other response,
                        // even one carrying a token, takes the failure branch with code 103210.
                        if("migutoken login success".equals(sdkLoginBean.getResultDesc())){
                            loginResult.put("result",true);
                            loginResult.remove("errorCode");
                            loginResult.remove("errorString");
                            // A null user number gives an empty account; otherwise the first two
                            // characters are dropped, so a 13-character value leaves 11.
                            loginResult.put("loginAccount",sdkLoginBean.getUserToken().getUserProfile().getLegacyInfo().getUserNum() == null ?
                                            "" : sdkLoginBean.getUserToken().getUserProfile().getLegacyInfo().getUserNum().substring(2));
                            loginResult.put("userid",sdkLoginBean.getUserToken().getUserProfile().getUserId());
                            loginResult.put("usertoken",sdkLoginBean.getUserToken().getToken());
                            loginResult.put("token",token);


                            User user = new User();
                            user.setUsertoken(loginResult.getString("usertoken"));
                            user.setUid(loginResult.getString("userid"));
                            // An account that starts with "3", or an empty account, gives an empty
                            // mobile number; any other account is used as the number.
                            if(loginResult.getString("loginAccount") != null && !"".equals(loginResult.getString("loginAccount"))){
                                if ("3".equals(loginResult.getString("loginAccount").substring(0,1))){
                                    user.setMobileNunber("");
                                }else {
                                    user.setMobileNunber(loginResult.getString("loginAccount"));
                                }
                            }else {
                                user.setMobileNunber("");
                            }
                            user.setSdkToken(token);
                            user.setIsThirdLogin(String.valueOf(thirdLogin));
                            // The new User has no uname set yet; fetchUserInfo calls login again
                            // once the profile supplies one. This first login must come before
                            // reportLoginResult and syncFavorites, because both read the user from
                            // UserAccountManager.
                            UserAccountManager.getInstance(context).login(user.getUname(), "", user);

                            reportLoginResult("0", "0");


                            // Runs on its own thread; syncFavorites dereferences the current user,
                            // which the login call above has just set.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    syncFavorites();

                                }
                            }).start();

                            // The SDK is not told of success here. notifyLoginResult runs in
                            // fetchUserInfo after status 200 or a failed profile request.
                            fetchUserInfo(user);
                        }
                        else{
                            try {
                                reportLoginResult("1", "1");
                                loginResult.put("result",false);
                                loginResult.put("errorCode", 103210);
                                loginResult.put("errorString", "校验未成功，登录失败");
                                dismissProgress();
                                authnHelper.notifyLoginResult(loginResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Continues only for result code 102000 with a non-empty token, running loginWithMiguToken on
     * a new thread with thirdLogin set to true. For other codes, including 102201, this method
     * makes no further call: it does not notify the SDK or dismiss the dialog.
     */
    private void handleTokenResult(JSONObject result){
        if (result != null) {

            int resultcode = result.optInt("resultCode", -1);
            String phontNum = null;
            if (resultcode == 102201) {
                String userList = result.optString("userlist", null);
                phontNum = userList;
            } else if (resultcode == 102000) {
                String token = result.optString("token", null);
                if (!TextUtils.isEmpty(token)) {
                    new Thread(){
                        @Override
                        public void run() {
                            loginWithMiguToken(token,true);

                        }
                    }.start();

                } else {
                    phontNum = result.optString("password", null);
                    if(!TextUtils.isEmpty(phontNum)) {
                    }
                }
            }
        }
    }

    /**
     * Replaces the local favorites with the server list only on status "200" with non-null data; a
     * failed request or any other status leaves local favorites as they were. The isFavorite check
     * skips an id already inserted earlier in the same loop, so a duplicate in the response is
     * stored once. CenterType(3) is posted on EventBus after the rows are written.
     */
    private void syncFavorites(){
        LiveUserApi api = ApiClient.createService(UrlConfig.apiUrl,LiveUserApi.class);

        api.getSubscribeOrCollectList(UserAccountManager.getInstance(context).getUser().getUid(), "2",new Callback<CollectionAppointmentBean>() {
            @Override
            public void failure(RetrofitError arg0) {
                Log.e("addFavorite","failure");
            }

            @Override
            public void success(CollectionAppointmentBean arg0, Response arg1) {


                if(arg0 != null && arg0.getStatus() != null) {
                    if ("200".equals(arg0.getStatus())) {
                        if(arg0.getData() != null) {
                            clearFavorites();
                            FavoriteDao dao = GreenDaoHelper.getInstance(context).getFavoriteDao();
                            for (int i = 0; i < arg0.getData().size(); i++) {
                                Favorite favorite = new Favorite(arg0.getData().get(i).getId(),arg0.getData().get(i).getPublisherName(),arg0.getData().get(i).getTitle(),
                                        arg0.getData().get(i).getImageUrl(),arg0.getData().get(i).getType());

                                if(!FavoriteUtils.isFavorite(context,favorite.getId())){
                                    dao.insert(favorite);
                                }
                            }
                            de.greenrobot.event.EventBus.getDefault().post(new CenterType(3));
                        }
                    }
                }

            }
        });

    }

    /**
     * Deletes every Favorite row through a separately created GreenDaoHelper.
     */
    private void clearFavorites(){
        GreenDaoHelper daoHelper = new GreenDaoHelper(context);
        FavoriteDao dao = daoHelper.getFavoriteDao();
        dao.deleteAll();
    }



    /**
     * Exceptions, for example from a dialog whose window is gone, are printed and not rethrown, so
     * failure paths can call this without their own guard.
     */
    public void dismissProgress(){
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Requests the profile with the new uid and user token, the push client id and the fixed
     * values "203007" and "3". loginResult already holds the success values set in
     * loginWithMiguToken, so this method reports it to the SDK as is.
     */
    private void fetchUserInfo(final User user){
        userInfoApi.getUserInfo(user.getUid(), user.getUsertoken(),AppUtil.getPushClientId(context),"203007","3",new Callback<LiveUser>() {
            @Override
            public void failure(RetrofitError arg0) {
                Toast.makeText(context,"获取用户信息失败!",Toast.LENGTH_SHORT).show();
                if(authnHelper != null) {
                    authnHelper.notifyLoginResult(loginResult);
                }
                dismissProgress();

            }

            @Override
            public void success(LiveUser arg0, Response arg1) {
                if(arg0 != null){
                    if("200".equals(arg0.getStatus())){
                        if(arg0.getData() != null) {
                            user.setType(arg0.getData().getUserType());
                            user.setNickname(arg0.getData().getNick());
                            user.setAttentionNum(arg0.getData().getAttentionNum());
                            user.setUserClickNewAdd(arg0.getData().getUserVoteNewAdd());
                            user.setUserFansAdd(arg0.getData().getUserFansAdd());
                            user.setSignature(arg0.getData().getSignature());
                            user.setUserLevel(arg0.getData().getUserLevel());
                            user.setPopularityValue(arg0.getData().getPopularityValue());
                            user.setMiguDou(arg0.getData().getMiguDou());
                            user.setAnchordId(arg0.getData().getAnchordId());
                            String birthdayStr = arg0.getData().getBirthday();
                            // Keeps the first 10 characters only when there are at least 10; a
                            // shorter or null value leaves the birthday unset.
                            if(birthdayStr != null && birthdayStr.length()>9) {
                                user.setBirthday(arg0.getData().getBirthday().substring(0, 10));
                            }
                            user.setGender(arg0.getData().getUserSex());
                            user.setPlace(arg0.getData().getPlace());
                            user.setConstellation(arg0.getData().getConstellation());
                            user.setAvatar(arg0.getData().getFacepath());
                            user.setFansGXJson(arg0.getData().getFansGXJson());
                            user.setUname(arg0.getData().getMobile());
                            user.setUserLevelScore(arg0.getData().getUserLevelScore());
                            user.setCurExperience(arg0.getData().getCurExperience());
                            user.setNextExperience(arg0.getData().getNextExperience());
                            user.setMiDrillNum(arg0.getData().getMiDrillNum());
                            user.setMiTicket(arg0.getData().getMiTicket());
                            user.setWorks(arg0.getData().getWorks());
                            user.setFansNum(arg0.getData().getFansNum());
                            user.setClickLikeNum(arg0.getData().getClickLikeNum());
                            user.setBalance(arg0.getData().getBalance());
                            user.setCpid(arg0.getData().getCpid());
                        }
                        // The phone-number key receives the profile's mobile value, which may be
                        // null if data was null or had no mobile.
                        PreferenceStore prefs = new PreferenceStore(context);
                        prefs.putString(AppUtil.loginPhoneNumberKey, user.getUname());

                        // Logs in again with the filled-in user; this is skipped when uname is
                        // still unset.
                        if(user.getUname() != null) {
                            UserAccountManager.getInstance(context).login(user.getUname(), "", user);
                        }
                        prefs.putString(AppUtil.userIdKey, user.getUid());
                        prefs.putString(AppUtil.userTokenKey,user.getUsertoken());
                        if(authnHelper != null) {
                            // The SDK hears of success here or in failure above, so a non-200
                            // profile response leaves the login unreported.
                            authnHelper.notifyLoginResult(loginResult);
                        }
                        dismissProgress();
                        // pendingLogin is static and shared; clearing it before sending means one
                        // message, with what set to 1, per waiting request.
                        if(NewMainActivity.pendingLogin){
                            NewMainActivity.pendingLogin = false;
                            Message msg = new Message();
                            msg.what = 1;
                            NewMainActivity.loginResultHandler.sendMessage(msg);
                        }
                    }else {
                        Toast.makeText(context,"获取用户信息失败!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
