/*
 * Topic list reply with no status field: just a list of Topic entries, each holding one context
 * string.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class TopicResponse {
    private List<Topic> data;

    public List<Topic> getData() {
        return data;
    }

    public static class Topic {
        private String context;

        public String getContext() {
            return context;
        }
    }
}
