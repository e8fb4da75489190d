package com.cmcc.migutvtwo.bean;

/**
 * Hot search words, comma separated in message.
 */
public class SearchKey {
    private String message;

    public String getMessage() {
        return message;
    }
}
