/*
 * Checks whether mobile data is on and whether a subscriber id starts with one of four network
 * codes; isDataEnabled turns a refused permission or a missing telephony service into false.
 */
package com.cmcc.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /** Whether mobile data is switched on. */
    public boolean isDataEnabled() {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** China Mobile's network codes 46000, 46002, 46007 and 46008. */
    public static boolean isChinaMobile(String imsi) {
        // matches must cover the whole id, hence the trailing .*; null gives false.
        return imsi != null && imsi.matches("4600[0278].*");
    }
}
