/*
 * Holds three strings, a cid, a login time and a token, each with a plain getter and setter named
 * after its underscored field. Login time is text, and nothing here parses it or checks that all
 * three are set together.
 */
package com.cmcc.migutvtwo.bean;

public class UserTokenModel {
    private String x_migutv_cid;
    private String x_migutv_logintime;
    private String x_migutv_token;

    public String getX_migutv_cid() {
        return x_migutv_cid;
    }

    public String getX_migutv_logintime() {
        return x_migutv_logintime;
    }

    public String getX_migutv_token() {
        return x_migutv_token;
    }

    public void setX_migutv_cid(String x_migutv_cid) {
        this.x_migutv_cid = x_migutv_cid;
    }

    public void setX_migutv_logintime(String x_migutv_logintime) {
        this.x_migutv_logintime = x_migutv_logintime;
    }

    public void setX_migutv_token(String x_migutv_token) {
        this.x_migutv_token = x_migutv_token;
    }
}
