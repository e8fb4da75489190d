/*
 * Holds one entry's descriptive fields, all as Strings, plus a local editing flag. Every value,
 * including counts, duration, position and date, is kept as text with no parsing, so callers must
 * convert numbers themselves. Any field never set reads as null. The class defines no equals or
 * toString, so two instances with the same values still compare unequal.
 */
package com.cmcc.migutvtwo.bean;

public class SampleReelsEntity {

    private String productionId;
    private String lastTitle;
    /**
     * Counts such as this one, totalizePraise and totalizePeople are Strings. A value like "12"
     * must be parsed before any arithmetic, and a non-numeric value makes Integer.parseInt throw.
     */
    private String totalizeChat;
    private String position;
    private String durationTime;
    private String roomid;
    private String screenshot;
    private String anchorid;
    private String playbackUrl;
    private String status;
    private String title;
    private String totalizePraise;
    private String videoDate;
    private String totalizePeople;
    /**
     * This starts false and only changes through setEditing. Unlike the other fields it is a
     * primitive, so it never reads null.
     */
    private boolean isEditing = false;

    /**
     * The parameter name differs from the field, so no this. prefix is needed. The assignment
     * replaces the flag and has no other side effect.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setProductionId(String productionId) {
        this.productionId = productionId;
    }

    public void setLastTitle(String lastTitle) {
        this.lastTitle = lastTitle;
    }

    public void setTotalizeChat(String totalizeChat) {
        this.totalizeChat = totalizeChat;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalizePraise(String totalizePraise) {
        this.totalizePraise = totalizePraise;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }

    public void setTotalizePeople(String totalizePeople) {
        this.totalizePeople = totalizePeople;
    }

    /**
     * The getters return the stored references unchanged, or null for any field that was never
     * set.
     */
    public String getProductionId() {
        return productionId;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public String getTotalizeChat() {
        return totalizeChat;
    }

    public String getPosition() {
        return position;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalizePraise() {
        return totalizePraise;
    }

    public String getVideoDate() {
        return videoDate;
    }

    public String getTotalizePeople() {
        return totalizePeople;
    }
}
