/*
 * Holds a list of fan records together with a status, a message and a total count. Each Data entry
 * combines profile fields with popularity, anchor and state values, and one int flag,
 * isController. Two Data constructors exist, so callers without a controller value can leave it
 * out; it then stays 0. Every other value is a string, stored and returned as given.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class FansListBean implements Serializable {

    /**
     * Null until setData is called.
     */
    private List<Data> data;
    private String message;
    private String status;
    /**
     * The list-level total, separate from the per-entry total inside Data.
     */
    private String total;

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One entry of the list, built through one of the two constructors or filled through the
     * setters.
     */
    public static class Data implements Serializable {

        private String facepath;
        private String userId;
        private String nick;
        private String userSex;
        private String userLevel;
        private String signature;
        private String userAttFlag;
        private String popularityValue;
        /**
         * The per-entry total. Nothing here links it to FansListBean's own total.
         */
        private String total;
        private String anchordId;
        private String userType;
        private String state;
        /**
         * The only int in the entry. The twelve-argument constructor leaves it 0, so 0 cannot tell
         * an unset flag from an explicit 0.
         */
        private int isController;

        /**
         * The same as the next constructor without isController. The twelve string arguments are
         * positional: userSex comes fourth, popularityValue eighth and state last.
         */
        public Data(String facepath, String userId, String nick, String userSex, String userLevel, String signature, String userAttFlag, String popularityValue, String total, String anchordId, String userType, String state) {
            this.facepath = facepath;
            this.userId = userId;
            this.nick = nick;
            this.userSex = userSex;
            this.userLevel = userLevel;
            this.signature = signature;
            this.userAttFlag = userAttFlag;
            this.popularityValue = popularityValue;
            this.total = total;
            this.anchordId = anchordId;
            this.userType = userType;
            this.state = state;
        }

        /**
         * This constructor repeats the assignments of the shorter one instead of calling it, so a
         * new field has to be assigned in both.
         */
        public Data(String facepath, String userId, String nick, String userSex, String userLevel, String signature, String userAttFlag, String popularityValue, String total, String anchordId, String userType, String state, int isController) {
            this.facepath = facepath;
            this.userId = userId;
            this.nick = nick;
            this.userSex = userSex;
            this.userLevel = userLevel;
            this.signature = signature;
            this.userAttFlag = userAttFlag;
            this.popularityValue = popularityValue;
            this.total = total;
            this.anchordId = anchordId;
            this.userType = userType;
            this.state = state;
            this.isController = isController;
        }

        public String getAnchordId() {
            return anchordId;
        }

        public String getFacepath() {
            return facepath;
        }

        public int getIsController() {
            return isController;
        }

        public String getNick() {
            return nick;
        }

        public String getPopularityValue() {
            return popularityValue;
        }

        public String getSignature() {
            return signature;
        }

        public String getState() {
            return state;
        }

        public String getTotal() {
            return total;
        }

        public String getUserAttFlag() {
            return userAttFlag;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserType() {
            return userType;
        }

        public void setAnchordId(String anchordId) {
            this.anchordId = anchordId;
        }

        public void setFacepath(String facepath) {
            this.facepath = facepath;
        }

        public void setIsController(int isController) {
            this.isController = isController;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPopularityValue(String popularityValue) {
            this.popularityValue = popularityValue;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUserAttFlag(String userAttFlag) {
            this.userAttFlag = userAttFlag;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
