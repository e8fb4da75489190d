/*
 * Mutable holder of one avatar string, with a getter and a setter.
 */
package com.cmcc.migutvtwo.bean;

public class UserProfile {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
