package com.cmcc.migusso.auth.store;

import android.content.Context;

import com.cmcc.util.PrefsStore;

/**
 * The app information that the server returned for an appid, saved as
 * "sourceid,issipapp,epackage,esign"; null when none is saved.
 */
public final class AppInfoStore {

    public static String[] getAppInfo(Context context, String appid) {
        String value = appid == null ? null : PrefsStore.getString(context, appid, null);
        if (value == null) {
            return null;
        }
        String[] info = value.split(",", -1);
        return info.length == 4 ? info : null;
    }
}
