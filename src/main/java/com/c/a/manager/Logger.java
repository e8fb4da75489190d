package com.c.a.manager;

import android.util.Log;

/** The statistics SDK's log. */
public class Logger {
    public static void log(String message) {
        Log.d("Nordetra", message);
    }
}
