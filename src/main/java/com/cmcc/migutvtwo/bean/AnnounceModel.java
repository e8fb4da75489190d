/*
 * A read-only title and link pair; its fields stay null until set from outside.
 */
package com.cmcc.migutvtwo.bean;

public class AnnounceModel {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
