/*
 * Carries comment-reply state in public mutable fields. One constructor describes a comment on a
 * program, with its id, type and root flag, and leaves isReply false. The other marks a reply to a
 * parent comment and its author and sets isReply true. Fields the chosen constructor does not
 * assign keep their defaults: null for strings, false for isroot. shouldOpenCommentPanel starts
 * true in both cases.
 */
package com.cmcc.migutvtwo.bean;

public class UpdateReplyInfoEvent {
    public static final int PROGRAM_TYPE_TV_PROGRAM = 1;     // 电视节目
    public static final int PROGRAM_TYPE_SPECIAL = 2;        // 专题
    public boolean isReply = false ;     // 当前是否在回复某条评论
    public String parentId ;    // 如果是回复，此项为父评论ID
    public String replyAuthorId ;
    public String replyAuthorName ;
    public String programId ;   // 节目ID
    /**
     * Stored as a String, while the two type constants above are ints, so any comparison needs a
     * conversion by the caller.
     */
    public String type ;      // 节目类型
    public boolean isroot;
    public boolean shouldOpenCommentPanel = true ;    // 是否应该弹出评论面板,这个是单次通知效果的标识

    /**
     * Leaves parentId, replyAuthorId and replyAuthorName null and isReply false.
     */
    public UpdateReplyInfoEvent(String programId , String type , boolean isroot) {
        this.programId = programId ;
        this.type = type ;
        this.isroot = isroot ;
    }

    /**
     * Leaves programId and type null and isroot false, so a reply event carries no program
     * information of its own.
     */
    public UpdateReplyInfoEvent(String parentId , String replyAuthorId , String replyAuthorName) {
        isReply = true ;
        this.parentId = parentId ;
        this.replyAuthorId = replyAuthorId ;
        this.replyAuthorName = replyAuthorName ;
    }
}
