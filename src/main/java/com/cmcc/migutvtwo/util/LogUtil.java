package com.cmcc.migutvtwo.util;

import android.util.Log;

/**
 * Logs to logcat under the tag "migutv". The log file that the developer switch turns on is
 * FileLogger's.
 */
public class LogUtil {

    private static final String TAG = "migutv";

    /** Logcat needs no set-up; kept for the application's start, which calls it. */
    public static void initConfig() {
    }

    public static void logDebug(String message) {
        d(message);
    }

    public static void logInfo(String message) {
        i(message);
    }

    public static void logError(String message) {
        if (message != null) {
            Log.e(TAG, message);
        }
    }

    public static void d(String message) {
        if (message != null) {
            Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        if (message != null) {
            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {
        d(message);
    }

    public static void info(String message) {
        i(message);
    }

    public static void log(String message) {
        d(message);
    }

    public static void print(String message) {
        d(message);
    }
}
