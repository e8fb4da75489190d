/*
 * Base64 through the platform codec. Decoding takes default-format text, and encoding emits one
 * unbroken line.
 */
package com.cmcc.migutvtwo.util;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
