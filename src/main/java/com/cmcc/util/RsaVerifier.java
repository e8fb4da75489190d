/*
 * Checks a Base64 SHA1withRSA signature against a Base64 X.509 public key over the UTF-8 bytes of
 * the content. Bad Base64, a malformed key or null content all come back as false rather than
 * throwing.
 */
package com.cmcc.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class RsaVerifier {

    /** SHA1withRSA over the content; key and signature in Base64. False without a key. */
    public static boolean verify(String content, String sign, String publicKey) {
        if (publicKey == null || sign == null) {
            return false;
        }
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            s.update(content.getBytes("UTF-8"));
            return s.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
