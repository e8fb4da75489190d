package com.cmcc.migutvtwo.bean;

/**
 * A plain server reply: status "200" on success, data a string (for a gift, the sender's new
 * balance).
 */
public class ResponseData {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
