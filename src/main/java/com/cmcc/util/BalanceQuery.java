/*
 * Fetches one pass ID's four balance figures from the wallet's queryBalance endpoint through
 * PayQuery and turns the text reply into Longs for the caller. onStart is called before the
 * request is sent, and the reply then ends in onSuccess or onFailure.
 */
package com.cmcc.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Asks the wallet server for the account's balances. */
public final class BalanceQuery {
    private final Context context;
    private final String passId;

    public BalanceQuery(Context context, String passId) {
        this.context = context;
        this.passId = passId;
    }

    /**
     * Every method has an empty body, so a caller overrides only the steps it needs.
     */
    public abstract static class BalanceCallback {
        public void onStart() {
        }

        public void onFailure() {
        }

        public void onSuccess(Long total, Long charged, Long donated, Long expiringWithin3Months) {
        }
    }

    public void query(final BalanceCallback callback) {
        callback.onStart();
        // The empty map means the request carries no fields of its own.
        PayQuery.send(context, "/query/queryBalance.do", passId, new HashMap<String, String>(), new PayQuery.Reply() {
            @Override
            public void onReply(Map<String, String> map) {
                try {
                    callback.onSuccess(Long.valueOf(map.get("total")), Long.valueOf(map.get("charged")),
                            Long.valueOf(map.get("donated")), Long.valueOf(map.get("expiring")));
                } catch (NumberFormatException e) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }
}
