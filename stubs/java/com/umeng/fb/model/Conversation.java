// Stand-in for Umeng feedback's Conversation. There is no feedback server: the conversation keeps
// the replies it is given in memory, and a sync marks the user's new replies as sent and brings no
// developer reply.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private final String id = UUID.randomUUID().toString();
    private final List<Reply> replies = new ArrayList<Reply>();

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
        final List<Reply> sent = new ArrayList<Reply>();
        for (Reply reply : replies) {
            if (Reply.TYPE_USER_REPLY.equals(reply.type) && !reply.sent) {
                reply.sent = true;
                sent.add(reply);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                    listener.onSendUserReply(sent);
                }
            }
        });
    }
}
