/*
 * Serializable holder for a user's name and three contact handles, each a String that stays null
 * until set.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

public class ReliveUser_info implements Serializable {
    private String microblog;
    private String qq;
    private String uname;
    private String wechat;

    public String getMicroblog() {
        return microblog;
    }

    public String getQq() {
        return qq;
    }

    public String getUname() {
        return uname;
    }

    public String getWechat() {
        return wechat;
    }

    public void setMicroblog(String microblog) {
        this.microblog = microblog;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: microblog prints as wb and wechat as wx, in the
        // order qq, wb, wx, uname. A field that was never set prints as the text null inside the
        // quotes.
        return "ReliveUser_info{" +
                "qq='" + qq + '\'' +
                ", wb='" + microblog + '\'' +
                ", wx='" + wechat + '\'' +
                ", uname='" + uname + '\'' +
                '}';
    }
}
