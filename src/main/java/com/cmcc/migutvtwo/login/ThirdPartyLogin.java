package com.cmcc.migutvtwo.login;

import android.app.Activity;

import com.cmcc.migutvtwo.bean.User;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Authorizes the signed-in user (username, uid) with a QQ, WeChat or Weibo account through
 * ShareSDK and hands the result to the LoginCallback.
 */
public class ThirdPartyLogin implements PlatformActionListener {

    private final String username;
    private final String uid;
    private String platformName;
    private LoginCallback loginCallback;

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
        ShareSDK.initSDK(activity);
        Platform platform = ShareSDK.getPlatform(activity, platformName);
        if (platform == null) {
            return;
        }
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR && loginCallback != null
                && loginCallback.onPlatformLogin(platform.getName(), res)) {
            User user = new User();
            user.setUname(username);
            user.setUid(uid);
            loginCallback.onLoginUser(user);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
