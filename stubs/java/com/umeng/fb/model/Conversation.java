// Stand-in for Umeng feedback's Conversation. The feedback server is the stand-in server's
// /feedback/sync (at the host setting migutv.host): a sync sends the user's new replies there and
// adds the developers' new replies to the conversation. Without a server a sync reports nothing and
// the replies stay unsent.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.fb.SyncListener;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private final String id = UUID.randomUUID().toString();
    private final List<Reply> replies = new ArrayList<Reply>();
    private int devReceived;

    public String getId() {
        return id;
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addReply(Reply reply) {
        replies.add(reply);
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content, UUID.randomUUID().toString(), Reply.TYPE_USER_REPLY, System.currentTimeMillis()));
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sending = new ArrayList<Reply>();
        final JsonObject request = new JsonObject();
        JsonArray texts = new JsonArray();
        for (Reply reply : replies) {
            if (Reply.TYPE_USER_REPLY.equals(reply.type) && !reply.sent) {
                sending.add(reply);
                texts.add(reply.content);
            }
        }
        request.addProperty("id", id);
        request.addProperty("devSeen", devReceived);
        request.add("replies", texts);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonArray dev;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("migutv.host")
                            + "/feedback/sync").openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = c.getOutputStream();
                    out.write(request.toString().getBytes("UTF-8"));
                    out.close();
                    dev = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8"))
                            .getAsJsonObject().getAsJsonArray("devReplies");
                } catch (Exception e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        List<Reply> received = new ArrayList<Reply>();
                        for (JsonElement e : dev) {
                            received.add(new Reply(e.getAsString(), UUID.randomUUID().toString(), Reply.TYPE_DEV_REPLY, System.currentTimeMillis()));
                        }
                        devReceived += received.size();
                        replies.addAll(received);
                        for (Reply reply : sending) {
                            reply.sent = true;
                        }
                        if (listener != null) {
                            listener.onReceiveDevReply(received);
                            listener.onSendUserReply(sending);
                        }
                    }
                });
            }
        }).start();
    }
}
