/*
 * Holds a profile as strings and turns it into a PersonInfoResponse.PersonInfo through
 * generatePersonInfo. That method copies the level, uid, face path and nickname, and converts the
 * sex string into an int gender.
 */
package com.cmcc.migutvtwo.bean;

import android.text.TextUtils;

public class ControllerPersonInfo {
    private String uid;
    private String nick;
    private String signature;
    private String facepath;
    private String userSex;
    private String total;
    private String userLevel;

    public String getFacepath() {
        return facepath;
    }

    public String getNick() {
        return nick;
    }

    public String getSignature() {
        return signature;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setFacepath(String facepath) {
        this.facepath = facepath;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    /**
     * Builds a PersonInfo with isController set to 1. The signature and total fields are not
     * copied into it.
     */
    public PersonInfoResponse.PersonInfo generatePersonInfo() {
        // PersonInfo is an inner class, so an enclosing PersonInfoResponse has to exist to
        // construct it. Nothing else uses that response, and it is dropped once the method
        // returns.
        PersonInfoResponse fakeResponse = new PersonInfoResponse();
        PersonInfoResponse.PersonInfo info = fakeResponse.new PersonInfo();
        info.setIsController(1);
        info.setLevel(getUserLevel());
        String gender = getUserSex();
        // TextUtils.isEmpty is true for both null and "", so both give gender 0 without trying to
        // parse.
        if(TextUtils.isEmpty(gender)) {
            info.setGender(0);
        } else {
            // A numeric string such as "2" becomes 2. A non-numeric one such as "m", or one with a
            // space such as " 1", makes Integer.valueOf throw NumberFormatException, and the
            // gender falls back to 0.
            try {
                info.setGender(Integer.valueOf(getUserSex()));
            } catch (NumberFormatException e) {
                info.setGender(0);
            }
        }
        info.setAnchorId(getUid());
        info.setAnchorCover(getFacepath());
        info.setUserNick(getNick());
        return info;
    }
}
