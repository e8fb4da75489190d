/*
 * Binding reply holding a result code and its description, both strings.
 */
package com.cmcc.migutvtwo.bean;

public class UserBinding {
    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
