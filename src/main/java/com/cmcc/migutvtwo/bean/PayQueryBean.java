/*
 * Pay query reply holding only a status string and a message string.
 */
package com.cmcc.migutvtwo.bean;

public class PayQueryBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
