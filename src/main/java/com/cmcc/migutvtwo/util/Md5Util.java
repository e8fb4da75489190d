/*
 * Turns text into its MD5 digest written as lower-case hex, for callers that need a fixed-length
 * fingerprint of a string.
 */
package com.cmcc.migutvtwo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits; null for null. */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // The mask lifts the signed byte to 0..255, so -1 prints as ff rather than
                // ffffffff, and %02x pads 5 to 05, which keeps the result at exactly 32 digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
