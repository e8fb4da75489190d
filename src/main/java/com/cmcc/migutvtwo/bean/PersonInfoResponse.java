/*
 * Wraps one PersonInfo profile in a response type that extends NewNetWorkMsg and exposes it
 * through getData and setData. PersonInfo holds profile text and counts as strings plus three int
 * flags, and has only getters and setters.
 */
package com.cmcc.migutvtwo.bean;

/**
 * 类描述：个人信息实体类
 */
public class PersonInfoResponse extends NewNetWorkMsg {
    /**
     * Null until set, so a caller must check it before reading profile fields.
     */
    private PersonInfo data;

    public PersonInfo getData() {
        return data;
    }

    public void setData(PersonInfo data) {
        this.data = data;
    }

    /**
     * Declared as an inner (non-static) class, so each PersonInfo keeps a reference to an
     * enclosing PersonInfoResponse, and creating one directly needs an outer instance, as in
     * response.new PersonInfo().
     */
    public class PersonInfo {
        /**
         * Starts at -1 rather than 0, so a value that was never set can be told apart from an
         * explicit 0.
         */
        private int isController = -1;
        /**
         * Counts such as clickNum, attentionCount and fansCount are strings, so numeric use needs
         * parsing and may meet null or non-numeric text.
         */
        private String clickNum;    //点赞
        private String fansCover;    //粉丝封面图
        private String attentionCount;    //关注数量
        private String city;    //城市
        private String level;    //等级
        private String fansCount;    //粉丝数量
        private String anchorId;    //主播id
        private String fansId;    //粉丝id
        private String anchorCover;    //主播封面图
        /**
         * Has no initializer, so it defaults to 0, unlike isController and gender, which start at
         * -1.
         */
        private int isAttention;
        /**
         * -1 marks a value that was never set; any other value is kept as given, with no range
         * check.
         */
        private int gender = -1;
        private String userNick;    //昵称
        private String signature;    //签名

        public String getAnchorCover() {
            return anchorCover;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public String getAttentionCount() {
            return attentionCount;
        }

        public String getCity() {
            return city;
        }

        public String getClickNum() {
            return clickNum;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getFansCover() {
            return fansCover;
        }

        public String getFansId() {
            return fansId;
        }

        public int getGender() {
            return gender;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public int getIsController() {
            return isController;
        }

        public String getLevel() {
            return level;
        }

        public String getSignature() {
            return signature;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setAnchorCover(String anchorCover) {
            this.anchorCover = anchorCover;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public void setFansCover(String fansCover) {
            this.fansCover = fansCover;
        }

        public void setFansId(String fansId) {
            this.fansId = fansId;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public void setIsController(int isController) {
            this.isController = isController;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

    }
}
