package com.cmcc.migutvtwo.bean;

/**
 * Wraps a reply with status, message, an untyped total and a nested DataEntity payload. All
 * accessors plainly read or write one field. DataEntity holds profile fields as strings, except
 * attentionCount and fansCount. Those two are ints, so they read 0 when never set, while unset
 * strings read null. Callers reach the payload through getData, which returns null until setData
 * runs.
 */
public class AnchorInfo {

    private String status;
    private String message;
    private DataEntity data;
    /**
     * total is typed Object, so callers check its runtime type before use; it may hold any value
     * or null.
     */
    private Object total;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public Object getTotal() {
        return total;
    }

    /**
     * As a static nested class, DataEntity is created without an outer AnchorInfo and can be
     * handled on its own.
     */
    public static class DataEntity {

        private String level;
        private String clickNum;
        private String anchorId;
        private String city;
        private String anchorCover;
        private String fansId;
        /**
         * isAttention is kept as a string, not a boolean, so checks on it compare text.
         */
        private String isAttention;
        private String fansCover;
        private String gender;
        /**
         * attentionCount and fansCount are ints while clickNum and level are strings; arithmetic
         * across them needs the strings parsed first.
         */
        private int attentionCount;
        private String signature;
        private String userNick;
        private int fansCount;

        public void setLevel(String level) {
            this.level = level;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setAnchorCover(String anchorCover) {
            this.anchorCover = anchorCover;
        }

        public void setFansId(String fansId) {
            this.fansId = fansId;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public void setFansCover(String fansCover) {
            this.fansCover = fansCover;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getLevel() {
            return level;
        }

        public String getClickNum() {
            return clickNum;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public String getCity() {
            return city;
        }

        public String getAnchorCover() {
            return anchorCover;
        }

        public String getFansId() {
            return fansId;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public String getFansCover() {
            return fansCover;
        }

        public String getGender() {
            return gender;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public String getSignature() {
            return signature;
        }

        public String getUserNick() {
            return userNick;
        }

        public int getFansCount() {
            return fansCount;
        }
    }
}
