/*
 * Mutable holder of a single phone number string, with a getter and a setter.
 */
package com.cmcc.migutvtwo.bean;

public class PhoneNumber {
    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
