package com.cmcc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallet's settings, kept in the preferences file "params". Without a host from the caller the
 * servers are reached through the one host setting, the system property migutv.host.
 */
public final class AppConfig {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("params", Context.MODE_PRIVATE);
    }

    public static String getBaseUrl(Context context) {
        String host = prefs(context).getString("urlHost", null);
        return "http://" + (host != null ? host : System.getProperty("migutv.host")) + "/wallet";
    }

    public static String getServerUrl(Context context) {
        return getBaseUrl(context) + "/server";
    }

    public static String getAccount(Context context) {
        return prefs(context).getString("accountName", null);
    }

    /** 1 a phone number, 3 an e-mail address. */
    public static int getOperatorType(Context context) {
        return prefs(context).getInt("accountType", 1);
    }

    public static void setFirstFromPayToCharge(Context context, boolean first) {
        prefs(context).edit().putBoolean("isFirstFromPayToCharge", first).commit();
    }

    public static void setAccountName(Context context, String name) {
        prefs(context).edit().putString("accountName", name).commit();
    }

    public static void setAccountType(Context context, int type) {
        prefs(context).edit().putInt("accountType", type).commit();
    }

    public static void setUrlHost(Context context, String host) {
        prefs(context).edit().putString("urlHost", host).commit();
    }
}
