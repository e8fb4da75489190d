/*
 * Runs a ShareSDK authorization and maps the platform's three outcomes onto the AuthCallback
 * methods. The listener is attached before showUser starts the flow, because the outcome arrives
 * through it. On completion the token is written to PreferenceStore before onSuccess runs, so the
 * callback can read it back.
 */
package com.cmcc.migutvtwo.util;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Authorizes a share platform (Weibo for the live room) through ShareSDK. On success the token
 * and its expiry are kept as SINA_ACCESS_TOKEN and SINA_ACCESS_TOKEN_EXPIRES_TIME.
 */
public class ShareAuthHelper {

    public interface AuthCallback {
        void onSuccess();

        void onError();

        void onCancel();
    }

    public static void authorize(String platformName, final Activity activity, final AuthCallback callback) {
        // initSDK runs on every call, before getPlatform looks up the named platform.
        ShareSDK.initSDK(activity);
        Platform platform = ShareSDK.getPlatform(activity, platformName);
        if (platform == null) {
            // An unknown platform name reports onError at once and starts no flow.
            callback.onError();
            return;
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                PreferenceStore prefs = PreferenceStore.getInstance(activity);
                prefs.putString("SINA_ACCESS_TOKEN", platform.getDb().getToken());
                prefs.putLong("SINA_ACCESS_TOKEN_EXPIRES_TIME", platform.getDb().getExpiresTime());
                callback.onSuccess();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                callback.onError();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callback.onCancel();
            }
        });
        // Starts the flow whose outcome reaches the listener set above.
        platform.showUser(null);
    }
}
