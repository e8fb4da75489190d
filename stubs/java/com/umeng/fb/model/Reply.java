// Stand-in for Umeng feedback's Reply: one message of a conversation.
package com.umeng.fb.model;

public class Reply {
    public static final String TYPE_DEV_REPLY = "dev_reply";
    public static final String TYPE_USER_REPLY = "user_reply";

    public final String content;
    public final String reply_id;
    public final String type;
    public final long created_at;
    /** True once a sync has handed the reply on. */
    public boolean sent;

    public Reply(String content, String replyId, String type, long createdAt) {
        this.content = content;
        this.reply_id = replyId;
        this.type = type;
        this.created_at = createdAt;
    }
}
