/*
 * Lets a signed-in user link a QQ, WeChat or Weibo account. The caller sets the platform name and
 * the callback, then calls authorize; ShareSDK reports back to onComplete, onError or onCancel on
 * this same object. onComplete asks the callback whether to go on, reports the app user, then
 * binds the prefixed platform id at the server. onError uses the activity saved by authorize, so
 * authorize must run before any error can be shown.
 */
package com.cmcc.migutvtwo.login;

import android.app.Activity;
import android.widget.Toast;

import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.LoginByother;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ApiClient;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Authorizes the signed-in user (username, uid) with a QQ, WeChat or Weibo account through
 * ShareSDK, hands the result to the LoginCallback and binds the account to the user at the server;
 * the answer goes out as a LoginByother event (the bound id, its platform's prefix first, and the
 * server's code).
 */
public class ThirdPartyLogin implements PlatformActionListener {

    private final String username;
    private final String uid;
    /**
     * Picks the ShareSDK platform in authorize, so it must be set before that call.
     */
    private String platformName;
    private LoginCallback loginCallback;
    private Activity activity;

    public ThirdPartyLogin(String username, String uid) {
        this.username = username;
        this.uid = uid;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void authorize(Activity activity) {
        this.activity = activity;
        ShareSDK.initSDK(activity);
        // An unknown platform name gives null, and the call ends here without telling the
        // callback.
        Platform platform = ShareSDK.getPlatform(activity, platformName);
        if (platform == null) {
            return;
        }
        // Drops any stored authorization, so showUser has to authorize again instead of reusing an
        // old account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(this);
        // Asks for the platform user's info; its success comes back to onComplete as
        // ACTION_USER_INFOR.
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Binding goes ahead only for the user-info action, and only when the callback accepts the
        // platform's answer; any other case ends silently.
        if (action == Platform.ACTION_USER_INFOR && loginCallback != null
                && loginCallback.onPlatformLogin(platform.getName(), res)) {
            User user = new User();
            user.setUname(username);
            user.setUid(uid);
            loginCallback.onLoginUser(user);
            String name = platform.getName();
            // Any platform other than QQ or WeChat gets the "wb" prefix. For example, a QQ user id
            // of "123" becomes "qq123".
            final String thirdparty = (QQ.NAME.equals(name) ? "qq" : Wechat.NAME.equals(name) ? "wx" : "wb")
                    + platform.getDb().getUserId();
            ApiClient.createService(UrlConfig.baseUrl, LiveUserApi.class).bindThirdParty(username, "1", thirdparty,
                    new Callback<ErrorMessage>() {
                        @Override
                        public void success(ErrorMessage message, Response response) {
                            // A null body still posts an event, with a null code.
                            EventBus.getDefault().post(new LoginByother(thirdparty, message == null ? null : message.getErrorCode()));
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed request posts the same event with a null code, so listeners
                            // hear back either way.
                            EventBus.getDefault().post(new LoginByother(thirdparty, null));
                        }
                    });
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        // The toast only appears when WeChat fails because its client is missing; other errors are
        // only printed.
        if (Wechat.NAME.equals(platform.getName()) && !platform.isClientValid()) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
