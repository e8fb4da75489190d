/*
 * Event that reports whether a share succeeded, optionally with a url.
 */
package com.cmcc.migutvtwo.bean;

public class HandleShareEvent {
    public HandleShareEvent() {
    }

    public HandleShareEvent(boolean isShareSuccess, String url) {
        this.isShareSuccess = isShareSuccess;
        this.url = url;
    }

    public HandleShareEvent(boolean isShareSuccess) {
        this.isShareSuccess = isShareSuccess;
    }

    /**
     * Declared after the constructors. The no-argument constructor leaves this false, and it and
     * the one-argument constructor both leave url null.
     */
    private boolean isShareSuccess;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShareSuccess() {
        return isShareSuccess;
    }

    public void setShareSuccess(boolean shareSuccess) {
        isShareSuccess = shareSuccess;
    }
}
