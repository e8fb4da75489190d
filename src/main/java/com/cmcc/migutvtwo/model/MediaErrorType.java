/*
 * Carries one error message string, set in the constructor and exposed only through a getter.
 */
package com.cmcc.migutvtwo.model;

public class MediaErrorType {
    private String errorMessage;

    public MediaErrorType(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public String getErrorMessage(){
        return this.errorMessage;
    }
}
