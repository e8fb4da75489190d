/*
 * Parsed hot-word reply: a state string and a list of entries, each carrying one text to show.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class HotWords {
    private String state;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
