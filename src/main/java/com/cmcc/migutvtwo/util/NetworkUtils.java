/*
 * Helpers for screens: toasts that are skipped for a null context or empty text, connection checks
 * built on ConnectivityManager's active network, dp and sp to pixel conversion with rounding, and
 * a password check against a fixed pattern. The three connection checks all resolve to
 * isNetworkAvailable, and getNetType reads the same active network.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Network state, short toasts, dp/sp sizes and the password rule.
 */
public class NetworkUtils {

    /**
     * Anchored at both ends, so the whole password must be 6 to 16 ASCII letters or digits; a
     * space or any other sign fails it.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // A resource that resolves to empty text shows nothing, because the String overload
            // skips empty text.
            showToast(context, context.getString(resId));
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network can be active yet not connected, so both checks are needed; a null context or
        // a missing service gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** "wifi", "mobile" (the active network's type in lower case) or "" without a network. */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        String name = info == null ? null : info.getTypeName();
        // The type name is lower-cased, so "WIFI" comes back as "wifi".
        return name == null ? "" : name.toLowerCase();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 3 is 4.5,
        // which becomes 5 px, where a plain cast would give 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(String password) {
        // The isEmpty check keeps a null away from the matcher, which would throw on it.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
