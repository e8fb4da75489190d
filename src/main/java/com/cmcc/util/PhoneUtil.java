/*
 * Static checks on strings plus a byte-to-hex formatter; the validity checks return false for
 * null, while the blank and empty checks return true.
 */
package com.cmcc.util;

import android.net.Uri;
import android.util.Patterns;

public final class PhoneUtil {

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String s) {
        // Example: 13812345678 passes; 12812345678 fails on its second digit.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isValid(String s) {
        return isValidPhone(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isValidUrl(String s) {
        return s != null && Patterns.WEB_URL.matcher(s).matches();
    }

    public static boolean isValidUri(String s) {
        return s != null && Uri.parse(s).getScheme() != null;
    }

    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask keeps negative bytes at two digits: -1 prints as ff, not ffffffff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
