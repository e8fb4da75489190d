/*
 * Holds one error message. It has no setter, so the text is fixed at construction.
 */
package com.cmcc.migutvtwo.bean;

public class MediaErrorType {
    private String errorMessage;

    public MediaErrorType(String errorMessage2) {
        this.errorMessage = errorMessage2;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
