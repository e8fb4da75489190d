/*
 * Reply with status and message strings; data is an untyped Object, so callers must cast or
 * inspect it.
 */
package com.cmcc.migutvtwo.bean;

public class UserBingings {
    private String status;
    private String message;
    private Object data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
