/*
 * A read-only reply record; every field is a String and stays null until filled from outside.
 */
package com.cmcc.migutvtwo.bean;

public class CommentReplyInfo {
    private String parentId;
    private String authorId;
    private String authorName;
    private String content;

    public String getParentId() {
        return parentId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getContent() {
        return content;
    }
}
