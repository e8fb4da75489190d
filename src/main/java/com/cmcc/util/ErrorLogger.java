/*
 * Logs an error with its stack trace under one tag; a null message logs as "null".
 */
package com.cmcc.util;

import android.util.Log;

public final class ErrorLogger {

    public static void log(String message, Throwable t) {
        Log.e("CMCC_SDK", String.valueOf(message), t);
    }
}
