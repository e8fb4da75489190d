// Stand-in for the Getui push SDK's PushManager. There is no push server: initialize gives this
// device a client id (kept in prefs) and announces it like the SDK does, a broadcast inside the
// app with action "com.igexin.sdk.action.<package>" and extras action=10002, clientid; no message
// ever arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean running;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        running = true;
        SharedPreferences prefs = context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", getClientid(context));
        context.sendBroadcast(intent);
    }

    public void stopService(Context context) {
        running = false;
    }

    public String getClientid(Context context) {
        return context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE).getString("clientid", null);
    }

    /** Receipt of a pushed message; only a running service can send one. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return running && taskId != null && messageId != null;
    }
}
