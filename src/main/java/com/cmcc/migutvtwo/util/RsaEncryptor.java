/*
 * Encrypts a string's default-charset bytes with an RSA private key using PKCS#1 v1.5 padding, and
 * returns the ciphertext Base64-encoded. Any key, padding or size problem surfaces as the thrown
 * Exception.
 */
package com.cmcc.migutvtwo.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public static String encryptWithPrivateKey(String oriData) throws Exception {
        String encodeData;
        byte[] oriDataBytes = oriData.getBytes();
        // The key is read from the migutv.rsa.key system property, else the literal default is
        // used. generatePrivate fails unless it Base64-decodes to a PKCS#8 RSA private key.
        String key=System.getProperty("migutv.rsa.key", "YOUR_RSA_PRIVATE_KEY_PKCS8_BASE64");
        KeyFactory keyFactory = null;
        PrivateKey privateKey = null;
        PKCS8EncodedKeySpec encodePrivateKey=new PKCS8EncodedKeySpec(Base64Util.decode(key));
        keyFactory = KeyFactory.getInstance("RSA");
        privateKey = keyFactory.generatePrivate(encodePrivateKey);
        // PKCS#1 padding caps input at the key length minus 11 bytes, e.g. 245 bytes for a
        // 2048-bit key; longer data throws from doFinal.
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        encodeData = Base64Util.encode(cipher.doFinal(oriDataBytes));
        return encodeData;
    }
}
