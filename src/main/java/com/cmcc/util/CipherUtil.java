/*
 * Encrypts and decrypts text with AES, deriving the key by hashing the key string so that a string
 * of any length gives a 16-byte key. encrypt returns hex through PhoneUtil.bytesToString, and
 * decrypt reads that hex back into bytes two digits at a time before deciphering.
 */
package com.cmcc.util;

import com.cmcc.migupaysdk.exception.SdkException;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES with a 128-bit key taken from the MD5 of the key string; cipher text in hex. */
public final class CipherUtil {

    private static Cipher cipher(int mode, String key) throws Exception {
        if (key == null || key.length() == 0) {
            throw new SdkException("no key");
        }
        // MD5 always yields 16 bytes, the size of an AES-128 key, whatever the key string's
        // length.
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }

    public static String encrypt(byte[] data, String key) throws Exception {
        return PhoneUtil.bytesToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data));
    }

    public static String encrypt(String data, String key) throws Exception {
        return encrypt(data.getBytes("UTF-8"), key);
    }

    public static String decrypt(String hex, String key) throws Exception {
        // An odd-length string loses its last digit; "0aff" becomes the bytes 10 and -1.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
    }
}
