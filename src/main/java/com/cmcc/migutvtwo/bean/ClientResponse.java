package com.cmcc.migutvtwo.bean;

/**
 * The client id the server hands out.
 */
public class ClientResponse {
    private String data;

    public String getData() {
        return data;
    }
}
