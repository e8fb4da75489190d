/*
 * Adds the encrypted passId, the digest name, a 20-character random nonce and a signature to the
 * caller's fields, posts them as xml=<request> to the server URL plus path, and accepts the reply
 * only after checking its code, its nonce and its signature.
 */
package com.cmcc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One signed request to the wallet server for BalanceQuery, PasswordStatusQuery and VerifyTask:
 * the encrypted passId, a nonce and a signature go out; a reply counts only with code 200, the
 * same nonce and a valid signature. Replies arrive on the main thread.
 */
public final class PayQuery {

    public interface Reply {
        void onReply(Map<String, String> map);

        void onFailure();
    }

    public static void send(Context context, String path, String passId, Map<String, String> extra, final Reply reply) {
        final String nonce = RandomUtil.randomString(20);
        // Copied in insertion order, so the caller's map is left untouched and its fields come
        // first in the XML.
        Map<String, String> fields = new LinkedHashMap<String, String>(extra);
        try {
            fields.put("IDValue", CipherUtil.encrypt(passId.getBytes("UTF-8"), KeyProvider.getCipherKey()));
            fields.put("digestAlg", "MD5");
            fields.put("nonce", nonce);
            // Signed last, after nonce and digest name are in; join skips the sign key, so the
            // signature covers every other non-empty field.
            fields.put("sign", CertUtil.sign(SignSource.join(fields), KeyProvider.getSignKey()));
        } catch (Exception e) {
            ErrorLogger.log("wallet request not signed", e);
            reply.onFailure();
            return;
        }
        HttpRequest.post(context, 1, "xml=" + RequestBuilder.toXml(fields), AppConfig.getServerUrl(context) + path, 1,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        Map<String, String> map = null;
                        try {
                            // Only what 1, the code given to post, carries reply text; messages
                            // 9998 and 9999 leave map null and end in onFailure.
                            map = msg.what == 1 ? CertUtil.parseXml((String) msg.obj) : null;
                        } catch (Exception e) {
                            ErrorLogger.log(e.getLocalizedMessage(), e);
                        }
                        // The nonce must match the one sent with this request, so a reply that
                        // belongs to another request fails.
                        if (map != null && "200".equals(map.get("code")) && nonce.equals(map.get("nonce"))
                                && CertUtil.verify(map, KeyProvider.getSignKey())) {
                            reply.onReply(map);
                        } else {
                            reply.onFailure();
                        }
                    }
                });
    }
}
