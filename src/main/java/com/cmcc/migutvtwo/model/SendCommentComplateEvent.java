/*
 * Carries one public, non-final boolean set by the constructor.
 */
package com.cmcc.migutvtwo.model;

/**
 * 发表评论完成事件
 */
public class SendCommentComplateEvent {
    public boolean isComplate;
    public SendCommentComplateEvent(boolean isComplate) {
        this.isComplate = isComplate;
    }
}
