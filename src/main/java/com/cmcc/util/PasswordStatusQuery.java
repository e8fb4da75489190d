/*
 * Sends one signed request with no extra fields through PayQuery and turns a reply that passed
 * PayQuery's checks into a yes or no for the callback; any failure PayQuery reports goes to
 * onFailure instead.
 */
package com.cmcc.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Asks the wallet server whether the account has a payment password. */
public final class PasswordStatusQuery {
    private final Context context;
    private final String passId;

    public PasswordStatusQuery(Context context, String passId) {
        this.context = context;
        this.passId = passId;
    }

    public interface StatusCallback {
        void onResult(boolean hasPassword);

        void onFailure();
    }

    public void query(final StatusCallback callback) {
        PayQuery.send(context, "/query/queryPasswordStatus.do", passId, new HashMap<String, String>(), new PayQuery.Reply() {
            @Override
            public void onReply(Map<String, String> map) {
                // Only the exact text "true" counts; a missing field or any other value means no
                // password.
                callback.onResult("true".equals(map.get("hasPassword")));
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }
}
