package com.cmcc.migutvtwo.bean;

/**
 * EventBus event carrying the word typed into the search box.
 */
public class SearchKeyChange {
    private String key;

    public SearchKeyChange(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
