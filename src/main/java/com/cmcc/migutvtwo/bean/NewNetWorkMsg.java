package com.cmcc.migutvtwo.bean;

/**
 * Common head of the newer server replies: status ("200" is success) and message.
 */
public class NewNetWorkMsg {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
