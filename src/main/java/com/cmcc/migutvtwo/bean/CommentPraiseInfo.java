/*
 * A mutable author id and name pair; both fields are null until set.
 */
package com.cmcc.migutvtwo.bean;

public class CommentPraiseInfo {
    private String authorId;
    private String authorName;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}
