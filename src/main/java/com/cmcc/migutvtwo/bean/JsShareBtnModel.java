/*
 * Read-only share request from the page: an int type, the button label, and the link, title, text
 * and icon to share. There are no setters, so values only get in when the page's data is parsed
 * into this object.
 */
package com.cmcc.migutvtwo.bean;

/**
 * The share button the web page asks for.
 */
public class JsShareBtnModel {
    private int type;
    private String btnName;
    private String url;
    private String title;
    private String content;
    private String icon;

    public int getType() {
        return type;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }
}
