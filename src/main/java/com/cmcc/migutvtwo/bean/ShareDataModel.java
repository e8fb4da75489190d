/*
 * Carries three values that describe whether a page can be shared and under which id and title,
 * set and read through plain accessors.
 */
package com.cmcc.migutvtwo.bean;

public class ShareDataModel {
    /**
     * A primitive that starts as false, so an instance whose setCanShare was never called reports
     * that it cannot be shared.
     */
    private boolean canShare;
    private String sharePageId;
    private String sharePageTitle;

    public String getSharePageId() {
        return sharePageId;
    }

    public String getSharePageTitle() {
        return sharePageTitle;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setSharePageId(String sharePageId) {
        this.sharePageId = sharePageId;
    }

    public void setSharePageTitle(String sharePageTitle) {
        this.sharePageTitle = sharePageTitle;
    }
}
