package com.cmcc.util;

import android.os.SystemClock;

public final class ClickUtil {
    private static long lastClick;

    /** True for a click that follows the previous one within half a second. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
