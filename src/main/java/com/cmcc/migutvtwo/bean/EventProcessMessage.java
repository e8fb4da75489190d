package com.cmcc.migutvtwo.bean;

/**
 * Holds one message for display: sender, text, a self flag, a type, text colour and size, plus
 * optional gift image, name and count. The constructor takes the text and style fields; group and
 * the gift fields change only through setters.
 */
public class EventProcessMessage {
    private String message;
    private String from;
    private boolean self;
    /**
     * Starts at 1. The constructor takes no group argument, so every new object has group 1 until
     * setGroup changes it.
     */
    private int group = 1;
    private String type;
    /**
     * The gift fields stay null unless their setters are called, since the constructor does not
     * take them.
     */
    private String giftImg;
    private String giftName;
    private String giftCount;
    private String textColor;
    private String textSize;

    /**
     * The parameter order is from, message, self, textColor, textSize, type, which differs from
     * the field order, so positional calls must follow this signature.
     */
    public EventProcessMessage(String from, String message, boolean self, String textColor, String textSize, String type) {
        this.from = from;
        this.message = message;
        this.self = self;
        this.group = group;
        this.textColor = textColor;
        this.textSize = textSize;
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGroup() {
        return group;
    }

    public String getMessage() {
        return message;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getType() {
        return type;
    }

    public boolean isSelf() {
        return self;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
