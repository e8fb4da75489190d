/*
 * Has setters only: callers fill each field, and the object is then read whole when turned into
 * JSON, so the field names are the keys the page receives.
 */
package com.cmcc.migutvtwo.bean;

/**
 * Reply to the web page's button call, sent back as JSON.
 */
public class JsBtnResponse {
    private int crumb;
    private String msg;
    private String result;
    private int apiId;
    private DataEntity data;

    public void setCrumb(int crumb) {
        this.crumb = crumb;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Nested data object whose only value is an int type the caller sets.
     */
    public static class DataEntity {
        private int type;

        public void setType(int type) {
            this.type = type;
        }
    }
}
