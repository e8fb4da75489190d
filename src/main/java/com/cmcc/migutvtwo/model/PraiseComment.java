/*
 * Adds a single int result to the fields inherited from ErrorMessageYD; it reads 0 until set.
 */
package com.cmcc.migutvtwo.model;

/**
 * 评论点赞
 */

public class PraiseComment extends ErrorMessageYD {
    int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
