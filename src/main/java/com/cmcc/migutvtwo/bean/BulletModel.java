/*
 * Holds six String fields, four prefixed from plus text and userStr, each stored and returned
 * through plain accessors with no checks and no defaults beyond null.
 */
package com.cmcc.migutvtwo.bean;

public class BulletModel {

    private String fromId;
    private String fromImgUrl;
    /**
     * fromLevel is text, so comparing levels numerically needs parsing, which throws on null or
     * non-numeric values.
     */
    private String fromLevel;
    private String fromName;
    private String text;
    private String userStr;

    public String getFromId() {
        return fromId;
    }

    public String getFromImgUrl() {
        return fromImgUrl;
    }

    public String getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public String getText() {
        return text;
    }

    public String getUserStr() {
        return userStr;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromImgUrl(String fromImgUrl) {
        this.fromImgUrl = fromImgUrl;
    }

    public void setFromLevel(String fromLevel) {
        this.fromLevel = fromLevel;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }
}
