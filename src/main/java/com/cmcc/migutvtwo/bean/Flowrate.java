/*
 * A read-only code and message pair that stays null until filled.
 */
package com.cmcc.migutvtwo.bean;

public class Flowrate {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
