/*
 * Holds five string values from a response: message, code, a count and two image addresses. It has
 * plain accessors and no logic.
 */
package com.cmcc.migutvtwo.bean;

public class ChannelForBean {

    private String message;
    private String succeedImg;
    /**
     * Kept as a String, so any arithmetic on the count needs parsing by the caller.
     */
    private String countDou;
    private String code;
    private String startImg;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSucceedImg() {
        return succeedImg;
    }

    public void setSucceedImg(String succeedImg) {
        this.succeedImg = succeedImg;
    }

    public String getCountDou() {
        return countDou;
    }

    public void setCountDou(String countDou) {
        this.countDou = countDou;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStartImg() {
        return startImg;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }
}
