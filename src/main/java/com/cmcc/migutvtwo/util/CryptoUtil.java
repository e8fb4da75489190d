package com.cmcc.migutvtwo.util;

/**
 * The digest of a request body that RsaEncryptor then signs. The four names are the same step.
 */
public class CryptoUtil {

    public static String digest(String content) {
        return Md5Util.md5(content);
    }

    public static String encrypt(String content) {
        return digest(content);
    }

    public static String encode(String content) {
        return digest(content);
    }

    public static String hash(String content) {
        return digest(content);
    }
}
