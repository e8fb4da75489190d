/*
 * Holds one page of fan contribution results: a list of per-user Data records plus status, message
 * and paging counts, all as strings. Code that fills it sets or reads the list through getData and
 * setData, and each Data entry carries one user's profile and standing fields. Counts such as
 * total and totalpage are strings, so callers must parse them and handle null or non-numeric text
 * themselves.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class FansContributionBean implements Serializable {


    /**
     * Null until setData is called, because nothing here creates an empty list. Check for null
     * before iterating.
     */
    private List<Data> data;
    /**
     * getMessage and setMessage read and write this msg field, so the property name used by the
     * accessors differs from the field name.
     */
    private String msg;
    private String status;
    private String total;
    /**
     * Kept as text like total, so paging arithmetic needs a parse first; parsing null or non-digit
     * text fails.
     */
    private String totalpage;

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * One user's entry. Every value, including level and experience, is a string and is returned
     * unchanged.
     */
    public static class Data implements Serializable {

        private String facepath;
        private String uid;
        private String nick;
        private String gender;
        private String userLevel;
        private String signature;
        private String userAttFlag;
        private String experienceValue;
        private String userType;
        private String t;

        /**
         * All ten arguments are strings in a fixed order: uid comes second, nick third and t last.
         * A shifted argument still compiles but lands in the wrong field.
         */
        public Data(String facepath, String uid, String nick, String gender, String userLevel, String signature, String userAttFlag, String experienceValue, String userType, String t) {
            this.facepath = facepath;
            this.uid = uid;
            this.nick = nick;
            this.gender = gender;
            this.userLevel = userLevel;
            this.signature = signature;
            this.userAttFlag = userAttFlag;
            this.experienceValue = experienceValue;
            this.userType = userType;
            this.t = t;
        }

        public String getExperienceValue() {
            return experienceValue;
        }

        public String getFacepath() {
            return facepath;
        }

        public String getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public String getSignature() {
            return signature;
        }

        public String getT() {
            return t;
        }

        public String getUid() {
            return uid;
        }

        public String getUserAttFlag() {
            return userAttFlag;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserType() {
            return userType;
        }

        public void setExperienceValue(String experienceValue) {
            this.experienceValue = experienceValue;
        }

        public void setFacepath(String facepath) {
            this.facepath = facepath;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserAttFlag(String userAttFlag) {
            this.userAttFlag = userAttFlag;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
