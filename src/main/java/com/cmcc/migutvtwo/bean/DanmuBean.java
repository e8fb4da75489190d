/*
 * Holds five string fields of a reply: a code, a message, and countDou, countNum and numberOf. All
 * five are kept as text, so any numeric use means parsing them first and handling strings that are
 * not numbers.
 */
package com.cmcc.migutvtwo.bean;

public class DanmuBean {

    private String code;
    private String countDou;
    private String countNum;
    private String message;
    private String numberOf;

    public String getCode() {
        return code;
    }

    public String getCountDou() {
        return countDou;
    }

    public String getCountNum() {
        return countNum;
    }

    public String getMessage() {
        return message;
    }

    public String getNumberOf() {
        return numberOf;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountDou(String countDou) {
        this.countDou = countDou;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNumberOf(String numberOf) {
        this.numberOf = numberOf;
    }
}
