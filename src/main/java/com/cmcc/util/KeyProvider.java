package com.cmcc.util;

/**
 * The wallet's keys. They are not in the code: each comes from the setting (system property)
 * migupay.key.NAME that the host sets; without one the value is null, and signing, encryption and
 * the checks of the server's replies fail.
 */
public final class KeyProvider {

    private static String key(String name) {
        return System.getProperty("migupay.key." + name);
    }

    public static String getEncryptKey() {
        return key("encrypt");
    }

    public static String getPublicKey() {
        return key("public");
    }

    public static String getSignKey() {
        return key("sign");
    }

    public static String getCipherKey() {
        return key("cipher");
    }
}
