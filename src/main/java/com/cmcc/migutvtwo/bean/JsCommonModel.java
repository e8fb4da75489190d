/*
 * Shared response fields crumb, msg, result and apiId, which JsBookLiveList inherits; every
 * accessor only reads or writes one field, with no checks.
 */
package com.cmcc.migutvtwo.bean;

public class JsCommonModel {

    /**
     * crumb and apiId are primitive ints, so they read 0 when never set, while msg and result read
     * null.
     */
    private int crumb;

    //错误信息文本
    private String msg;

    //错误码
    private String result;

    private int apiId;

    public int getApiId() {
        return apiId;
    }

    public int getCrumb() {
        return crumb;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public void setCrumb(int crumb) {
        this.crumb = crumb;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
