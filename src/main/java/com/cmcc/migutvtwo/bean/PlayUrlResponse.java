package com.cmcc.migutvtwo.bean;

/**
 * Play address of a user live room; type 1 is live, 3 means the replay is still being made.
 */
public class PlayUrlResponse {
    private UrlInfo data;

    public UrlInfo getData() {
        return data;
    }

    public static class UrlInfo {
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
