package com.cmcc.migutvtwo.model;

public class UpdateReplyInfoEvent {
    public boolean isReply = false;
    public String parentId;
    public String replyAuthorId;
    public String replyAuthorName;
    public String programId;
    /**
     * Holds text, while the PROGRAM_TYPE_ constants are ints. Compare against String.valueOf of a
     * constant, not the constant itself.
     */
    public String type;
    public boolean isroot;

    /**
     * 节目类型：直播
     */
    public static final int PROGRAM_TYPE_TV_PROGRAM = 1;
    /**
     * 节目类型：专题
     */
    public static final int PROGRAM_TYPE_SPECIAL = 2;

    /**
     * 回复
     *
     * @param parentId        回复id
     * @param replyAuthorId   回复作者id
     * @param replyAuthorName 回复作者昵称
     */
    public UpdateReplyInfoEvent(String parentId, String replyAuthorId, String replyAuthorName) {
        // Only this constructor sets isReply to true. programId, type and isroot keep their
        // defaults: null, null and false.
        this.isReply = true;
        this.parentId = parentId;
        this.replyAuthorId = replyAuthorId;
        this.replyAuthorName = replyAuthorName;
    }

    /**
     * 评论
     *
     * @param programId 节目id
     * @param type      节目类型{@link #PROGRAM_TYPE_TV_PROGRAM} 或 {@link #PROGRAM_TYPE_SPECIAL}
     */
    public UpdateReplyInfoEvent(String programId, String type,boolean isroot) {
        // Leaves isReply false and leaves parentId, replyAuthorId and replyAuthorName null.
        // Receivers tell the two kinds apart by isReply.
        this.programId = programId;
        this.type = type;
        this.isroot=isroot;
    }
}
