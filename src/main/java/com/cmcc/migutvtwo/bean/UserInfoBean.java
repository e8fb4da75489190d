/*
 * Wraps a status, message, total and one Data record of a user's profile figures, all as Strings.
 * UserInfoBean, Data and the nested FansGXJson all implement Serializable, so the whole object
 * graph can go through Java object serialization; a field of a non-serializable type in that graph
 * would make writing fail. Data and FansGXJson receive every field through a single positional
 * constructor, after which setters change fields one at a time. No value is parsed or checked, so
 * numbers, flags and links stay as whatever text was given.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the runtime derives one from the class structure. Adding,
 * removing or retyping a field therefore makes earlier serialized copies fail to read back.
 */
public class UserInfoBean implements Serializable{
    /**
     * Null until set; getData has no fallback, so callers must check it before reading profile
     * values.
     */
    private Data data;
    private String message;
    /**
     * status and total are text; nothing here maps a status to success or converts total to a
     * count.
     */
    private String status;
    private String total;

    public Data getData() {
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

    public void setData(Data data) {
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
     * Static nested, so a Data can be built without an outer instance. It must be Serializable
     * itself because serializing a UserInfoBean also writes its data field.
     */
    public static class Data implements Serializable{
        /**
         * Compared with User, this record has facepath, nick, userSex and userVoteNewAdd, and
         * lacks User's avatar, nickname, gender and userClickNewAdd. So the two types cannot be
         * copied field-for-field by name.
         */
        private String facepath;
        private String nick;
        private String signature;
        private String attentionNum;
        private String fansNum;
        private String clickLikeNum;
        /**
         * Stored as a plain String, not as the FansGXJson type nested below; nothing in this class
         * converts between the two.
         */
        private String fansGXJson;
        private String userLevel;
        private String popularityValue;
        private String miguDou;
        private String userFansAdd;
        private String userVoteNewAdd;
        /**
         * URL fields are plain text and are not checked for form.
         */
        private String userHotURL;
        private String userMiguDouURL;
        private String userNextLevel;
        private String nextExperience;
        private String userLevelScore;
        /**
         * isSigned is a String, so this class fixes no spelling for its values, and it may be
         * null.
         */
        private String isSigned;
        private String userType;
        private String userSex;
        private String curExperience;
        private String anchordId;
        private String miDrillNum;
        private String miTicket;
        private String works;
        /**
         * Amount fields such as balance, miguDou, miDrillNum and miTicket are text. For example,
         * "10.50" is kept exactly as given, and adding two amounts needs parsing first, which is
         * not done here.
         */
        private String balance;
        private String cpid;

        /**
         * Takes all 27 fields positionally, every one a String, so swapping two arguments still
         * compiles and silently stores values in the wrong fields; passing nick first, for
         * example, puts it in facepath. As the only constructor, it requires all 27 values, though
         * any may be null. Java deserialization does not call it, because it runs the no-argument
         * constructor of the first non-serializable superclass, Object.
         */
        public Data(String facepath, String nick, String signature, String attentionNum, String fansNum, String clickLikeNum, String fansGXJson, String userLevel, String popularityValue, String miguDou, String userFansAdd, String userVoteNewAdd, String userHotURL, String userMiguDouURL, String userNextLevel, String nextExperience, String userLevelScore, String isSigned, String userType, String userSex, String curExperience, String anchordId, String miDrillNum, String miTicket, String works, String balance, String cpid) {
            this.facepath = facepath;
            this.nick = nick;
            this.signature = signature;
            this.attentionNum = attentionNum;
            this.fansNum = fansNum;
            this.clickLikeNum = clickLikeNum;
            this.fansGXJson = fansGXJson;
            this.userLevel = userLevel;
            this.popularityValue = popularityValue;
            this.miguDou = miguDou;
            this.userFansAdd = userFansAdd;
            this.userVoteNewAdd = userVoteNewAdd;
            this.userHotURL = userHotURL;
            this.userMiguDouURL = userMiguDouURL;
            this.userNextLevel = userNextLevel;
            this.nextExperience = nextExperience;
            this.userLevelScore = userLevelScore;
            this.isSigned = isSigned;
            this.userType = userType;
            this.userSex = userSex;
            this.curExperience = curExperience;
            this.anchordId = anchordId;
            this.miDrillNum = miDrillNum;
            this.miTicket = miTicket;
            this.works = works;
            this.balance = balance;
            this.cpid = cpid;
        }

        /**
         * Getters return the stored String as is: null when the constructor or a setter supplied
         * null.
         */
        public String getAnchordId() {
            return anchordId;
        }

        public String getAttentionNum() {
            return attentionNum;
        }

        public String getBalance() {
            return balance;
        }

        public String getClickLikeNum() {
            return clickLikeNum;
        }

        public String getCpid() {
            return cpid;
        }

        public String getCurExperience() {
            return curExperience;
        }

        public String getFacepath() {
            return facepath;
        }

        public String getFansGXJson() {
            return fansGXJson;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getIsSigned() {
            return isSigned;
        }

        public String getMiDrillNum() {
            return miDrillNum;
        }

        public String getMiTicket() {
            return miTicket;
        }

        public String getMiguDou() {
            return miguDou;
        }

        public String getNextExperience() {
            return nextExperience;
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

        public String getUserFansAdd() {
            return userFansAdd;
        }

        public String getUserHotURL() {
            return userHotURL;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserLevelScore() {
            return userLevelScore;
        }

        public String getUserMiguDouURL() {
            return userMiguDouURL;
        }

        public String getUserNextLevel() {
            return userNextLevel;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserVoteNewAdd() {
            return userVoteNewAdd;
        }

        public String getWorks() {
            return works;
        }

        /**
         * Each setter replaces one field, leaving the other 26 as they were; none validates its
         * input.
         */
        public void setAnchordId(String anchordId) {
            this.anchordId = anchordId;
        }

        public void setAttentionNum(String attentionNum) {
            this.attentionNum = attentionNum;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setClickLikeNum(String clickLikeNum) {
            this.clickLikeNum = clickLikeNum;
        }

        public void setCpid(String cpid) {
            this.cpid = cpid;
        }

        public void setCurExperience(String curExperience) {
            this.curExperience = curExperience;
        }

        public void setFacepath(String facepath) {
            this.facepath = facepath;
        }

        public void setFansGXJson(String fansGXJson) {
            this.fansGXJson = fansGXJson;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setIsSigned(String isSigned) {
            this.isSigned = isSigned;
        }

        public void setMiDrillNum(String miDrillNum) {
            this.miDrillNum = miDrillNum;
        }

        public void setMiTicket(String miTicket) {
            this.miTicket = miTicket;
        }

        public void setMiguDou(String miguDou) {
            this.miguDou = miguDou;
        }

        public void setNextExperience(String nextExperience) {
            this.nextExperience = nextExperience;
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

        public void setUserFansAdd(String userFansAdd) {
            this.userFansAdd = userFansAdd;
        }

        public void setUserHotURL(String userHotURL) {
            this.userHotURL = userHotURL;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserLevelScore(String userLevelScore) {
            this.userLevelScore = userLevelScore;
        }

        public void setUserMiguDouURL(String userMiguDouURL) {
            this.userMiguDouURL = userMiguDouURL;
        }

        public void setUserNextLevel(String userNextLevel) {
            this.userNextLevel = userNextLevel;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUserVoteNewAdd(String userVoteNewAdd) {
            this.userVoteNewAdd = userVoteNewAdd;
        }

        public void setWorks(String works) {
            this.works = works;
        }

        /**
         * Static nested record for one fan, Serializable like its enclosing types. It shares
         * facepath, nick, userSex, userLevel, signature and popularityValue with Data, and adds
         * userId and userAttFlag.
         */
        public static class FansGXJson implements Serializable{
            private String facepath;
            private String userId;
            private String nick;
            private String userSex;
            private String userLevel;
            private String signature;
            private String userAttFlag;
            private String popularityValue;

            /**
             * Only constructor: eight positional Strings, with the same ordering hazard as Data's
             * constructor; userId comes second, between facepath and nick.
             */
            public FansGXJson(String facepath, String userId, String nick, String userSex, String userLevel, String signature, String userAttFlag, String popularityValue) {
                this.facepath = facepath;
                this.userId = userId;
                this.nick = nick;
                this.userSex = userSex;
                this.userLevel = userLevel;
                this.signature = signature;
                this.userAttFlag = userAttFlag;
                this.popularityValue = popularityValue;
            }

            /**
             * These getters and the setters below read and write single fields with no checking.
             * userAttFlag is text, so the class fixes no spelling for its values.
             */
            public String getFacepath() {
                return facepath;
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

            public void setFacepath(String facepath) {
                this.facepath = facepath;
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
        }
    }
}
