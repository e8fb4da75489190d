/*
 * Pass-through names for dp conversion, toasts and the network check. Each one calls NetworkUtils
 * with its arguments unchanged.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;

/**
 * dp sizes, toasts and network checks under the names the older screens use; the work is done by
 * NetworkUtils.
 */
public class DensityUtil {

    /**
     * All three dp names return the same pixels from NetworkUtils.dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return NetworkUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return NetworkUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return NetworkUtils.dpToPx(context, dp);
    }

    /**
     * The string toast and both resource toast names reach NetworkUtils.showToast directly.
     */
    public static void showToast(Context context, String text) {
        NetworkUtils.showToast(context, text);
    }

    public static void showToast(Context context, int resId) {
        NetworkUtils.showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        NetworkUtils.showToast(context, resId);
    }

    /**
     * Both network names run the same NetworkUtils.isNetworkAvailable check.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
