/*
 * Reads and writes string and long values in one private preferences file, looked up again on each
 * call. Writes use commit, which blocks until the value is stored, so each put is finished when it
 * returns.
 */
package com.cmcc.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The sign-in SDK's local settings (one preferences file). */
public final class PrefsStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("migusso", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }
}
