/*
 * Carries one gift event as strings: which gift, its image and name, sender id, name and avatar,
 * receiver id and name, count, level and an animation type. A boolean marks whether an identical
 * gift follows. Only getters and setters exist, so whatever hasSameNextPresent controls is decided
 * by the callers that read and set it.
 */
package com.cmcc.migutvtwo.bean;

public class PresentModel {
    private String presentId;//礼物唯一标志ID
    private String presentImgUrl;//礼物图片地址
    private String presentName;//礼物名称
    private String type;//送礼类型
    private String fromUid;//送礼人ID
    private String fromName;//送礼人名称
    private String fromImgUrl;//送礼人头像URL
    private String toUid;//收礼人ID
    private String toName;//收礼人名称
    /**
     * The gift count is a String: Integer.parseInt("3") yields 3, while a null or non-numeric
     * value makes it throw, so callers must handle that.
     */
    private String number;//礼物个数
    private String level;//礼物级别
    /**
     * Has no comment and is held as an opaque string that this class never reads or checks.
     */
    private String douorzuan;
    /**
     * Defaults to false, so a model reads as having no matching next gift until
     * setHasSameNextPresent(true) is called.
     */
    private boolean hasSameNextPresent;//是否有下一个相同的信息
    /**
     * A String rather than an enum, so any value is accepted and matching it against known
     * animations is left to callers.
     */
    private String animatinType;//播放动画方式

    public String getAnimatinType() {
        return animatinType;
    }

    public void setAnimatinType(String animatinType) {
        this.animatinType = animatinType;
    }

    public boolean isHasSameNextPresent() {
        return hasSameNextPresent;
    }

    public void setHasSameNextPresent(boolean hasSameNextPresent) {
        this.hasSameNextPresent = hasSameNextPresent;
    }
    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public String getPresentImgUrl() {
        return presentImgUrl;
    }

    public void setPresentImgUrl(String presentImgUrl) {
        this.presentImgUrl = presentImgUrl;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromImgUrl() {
        return fromImgUrl;
    }

    public void setFromImgUrl(String fromImgUrl) {
        this.fromImgUrl = fromImgUrl;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDouorzuan() {
        return douorzuan;
    }

    public void setDouorzuan(String douorzuan) {
        this.douorzuan = douorzuan;
    }
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
