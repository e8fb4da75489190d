/*
 * Reply holding a single url string, readable only.
 */
package com.cmcc.migutvtwo.bean;

public class UrlResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
