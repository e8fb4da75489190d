/*
 * Holds the same crumb, msg, result and apiId fields as JsCommonModel without extending it, plus a
 * User payload and a UserTokenModel, each null until its setter runs. All members are plain
 * accessors that neither copy nor check their values.
 */
package com.cmcc.migutvtwo.bean;

public class JsUserModel {

    /**
     * Primitive int, so it reads 0 when never set, as does apiId.
     */
    private int crumb;
    private User data;
    private String msg;
    private String result;

    //用户 token信息
    private UserTokenModel tokenInfo;

    private int apiId;

    public int getApiId() {
        return apiId;
    }

    public int getCrumb() {
        return crumb;
    }

    public User getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public UserTokenModel getTokenInfo() {
        return tokenInfo;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public void setCrumb(int crumb) {
        this.crumb = crumb;
    }

    public void setData(User data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTokenInfo(UserTokenModel tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

}
