// Stand-in for the ErrorReporter logging library: hands each entry to android.util.Log.
package com.thirdparty.logging;

import android.util.Log;

public class ErrorReporter {
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
