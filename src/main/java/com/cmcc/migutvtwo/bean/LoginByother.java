/*
 * Pairs an error code with a code string in a Serializable holder. The only constructor needs both
 * values.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

public class LoginByother implements Serializable {
    /**
     * The field starts with a capital letter, but its accessors are still getErrorCode and
     * setErrorCode.
     */
    private String ErrorCode;
    private String code;

    public LoginByother(String errorCode, String code2) {
        this.ErrorCode = errorCode;
        this.code = code2;
    }

    public String getCode() {
        return this.code;
    }

    public String getErrorCode() {
        return this.ErrorCode;
    }

    public void setCode(String code2) {
        this.code = code2;
    }

    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }
}
