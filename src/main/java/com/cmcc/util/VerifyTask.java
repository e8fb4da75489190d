/*
 * Runs one setFreeLimit request through PayQuery with the type and the limit as extra fields and
 * reports to the callback: onStart before sending, then a success or a failure call, then
 * onFinish.
 */
package com.cmcc.util;

import android.content.Context;

import com.cmcc.migupaysdk.activity.VerifyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches no-password payment on (type "1", with the limit amount; -1 for no limit) or off (type
 * "2") at the wallet server.
 */
public final class VerifyTask {
    private final Context context;
    private final String passId;
    private final int amount;
    private final String type;
    private final VerifyCallback callback;

    public VerifyTask(Context context, String passId, int amount, String type, VerifyCallback callback) {
        this.context = context;
        this.passId = passId;
        this.amount = amount;
        this.type = type;
        this.callback = callback;
    }

    /** Callers override the members they need. */
    public abstract static class VerifyCallback {
        public void onStart() {
        }

        public void onSuccess() {
        }

        /**
         * Falls through to onSuccess(), so a caller that overrides only the plain form is still
         * called.
         */
        public void onSuccess(VerifyResult result) {
            onSuccess();
        }

        public void onFailure() {
        }

        /**
         * Likewise falls through to onFailure(), where code, result and message are no longer
         * available.
         */
        public void onFailure(int code, String result, String message) {
            onFailure();
        }

        public void onFinish() {
        }
    }

    public void start() {
        callback.onStart();
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("type", type);
        // The amount is sent as decimal text, so -1 goes out as "-1".
        fields.put("limitAmount", String.valueOf(amount));
        PayQuery.send(context, "/set/setFreeLimit.do", passId, fields, new PayQuery.Reply() {
            @Override
            public void onReply(Map<String, String> map) {
                // The reply's fields are not read; success carries a new VerifyResult made without
                // arguments.
                callback.onSuccess(new VerifyResult());
                callback.onFinish();
            }

            @Override
            public void onFailure() {
                // Every failure, whether unsigned, unreachable, rejected or unverified, reaches
                // the caller as code 9998 with a null result and the same fixed message.
                callback.onFailure(9998, null, "设置失败");
                callback.onFinish();
            }
        });
    }
}
