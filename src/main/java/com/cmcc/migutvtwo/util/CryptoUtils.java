package com.cmcc.migutvtwo.util;

public class CryptoUtils {

    /** The form a password is kept in: its MD5 digest, never the plain text. */
    public static String saveCredential(String password) {
        return Md5Util.md5(password);
    }
}
