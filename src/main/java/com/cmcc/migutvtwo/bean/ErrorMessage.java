/*
 * The reply head that the Callback<ErrorMessage> requests receive. It is mutable so callers can
 * fill or replace the code and text themselves.
 */
package com.cmcc.migutvtwo.bean;

/**
 * Common head of the server replies: state, errorCode ("0" is success) and errorMessage.
 */
public class ErrorMessage {
    private String state;
    private String errorCode;
    private String errorMessage;

    public String getState() {
        return state;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * getMessage and setMessage use the same errorMessage field, so both name pairs read and write
     * one value.
     */
    public String getMessage() {
        return errorMessage;
    }

    public void setMessage(String message) {
        this.errorMessage = message;
    }
}
