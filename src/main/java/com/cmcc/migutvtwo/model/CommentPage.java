/*
 * Holds one page of a programme's comments along with the error fields it inherits. It has no
 * setters or constructor, so whatever deserializes it fills the fields.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.Comment;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import java.util.List;

/**
 * One page of comments on a programme.
 */
public class CommentPage extends ErrorMessage {
    private String type;
    private String programId;
    private String programName;
    /**
     * Stays 0 when the data does not set it.
     */
    private int next_cursor;
    private List<Comment> comments;

    public String getType() {
        return type;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
