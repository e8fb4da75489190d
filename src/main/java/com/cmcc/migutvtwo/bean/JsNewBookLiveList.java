package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Reply to the web page with the reserved programme ids, sent back as JSON.
 */
public class JsNewBookLiveList {
    private int crumb;
    private String msg;
    private String result;
    private int apiId;
    private List<String> data;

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

    public void setData(List<String> data) {
        this.data = data;
    }
}
