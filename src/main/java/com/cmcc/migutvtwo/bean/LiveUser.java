/*
 * Holds one user record as plain text. An outer wrapper carries status, message and total strings
 * plus one nested Data object, and Data carries 32 string fields. Nothing here checks or converts
 * values: counts, levels, flags and links are all stored as String, so any arithmetic or
 * comparison needs the caller to parse them first. The wrapper is filled through setters after its
 * implicit no-argument constructor, while Data and FansGXJson can only be created through their
 * long positional constructors. Every getter returns exactly what was last stored, so a field that
 * was never set reads as null.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

/**
 * The wrapper imports Serializable but does not implement it; only the nested Data and FansGXJson
 * types do. That means a LiveUser cannot be passed where a Serializable type is required, while
 * its Data object can.
 */
public class LiveUser {
    /**
     * Null until setData is called, so a chain such as getData().getNick() needs a null check on
     * getData() first.
     */
    private Data data;
    private String message;
    private String status;
    /**
     * Kept as text like every other field here. A numeric total must be parsed, and
     * Integer.parseInt throws NumberFormatException on null or on non-digit text.
     */
    private String total;

    public Data getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTotal() {
        return this.total;
    }

    public void setData(Data data2) {
        this.data = data2;
    }

    public void setMessage(String message2) {
        this.message = message2;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }

    public void setTotal(String total2) {
        this.total = total2;
    }

    /**
     * Static and Serializable, so a Data object can be built without a LiveUser and stored or
     * passed on its own. Every field it holds is a String, so all of them serialize along with it.
     */
    public static class Data implements Serializable {
        private String anchordId;
        private String attentionNum;
        private String balance;
        private String birthday;
        private String clickLikeNum;
        private String constellation;
        private String count;
        private String cpid;
        private String curExperience;
        private String facepath;
        /**
         * Stored as raw text. Data has no field of the FansGXJson type declared below, so nothing
         * in this class turns this string into FansGXJson objects.
         */
        private String fansGXJson;
        private String fansNum;
        private String isSigned;
        private String miDrillNum;
        private String miTicket;
        private String miguDou;
        private String mobile;
        private String nextExperience;
        private String nick;
        private String place;
        private String popularityValue;
        private String signature;
        private String userFansAdd;
        private String userHotURL;
        private String userLevel;
        private String userLevelScore;
        private String userMiguDouURL;
        private String userNextLevel;
        private String userSex;
        private String userType;
        private String userVoteNewAdd;
        private String works;

        /**
         * Nested inside Data, but none of Data's fields use it. Its only constructor takes all
         * eight values, so there is no empty instance to fill through setters later.
         */
        public static class FansGXJson implements Serializable {
            private String facepath;
            private String nick;
            private String popularityValue;
            private String signature;
            private String userAttFlag;
            private String userId;
            private String userLevel;
            private String userSex;

            /**
             * Parameter order differs from field order: facepath, userId, nick, userSex,
             * userLevel, signature, userAttFlag, popularityValue. All eight are Strings, so
             * swapping two still compiles and silently stores values in the wrong fields. For
             * example, passing the nickname second makes getUserId() return that nickname.
             */
            public FansGXJson(String facepath2, String userId2, String nick2, String userSex2, String userLevel2, String signature2, String userAttFlag2, String popularityValue2) {
                this.facepath = facepath2;
                this.userId = userId2;
                this.nick = nick2;
                this.userSex = userSex2;
                this.userLevel = userLevel2;
                this.signature = signature2;
                this.userAttFlag = userAttFlag2;
                this.popularityValue = popularityValue2;
            }

            public String getFacepath() {
                return this.facepath;
            }

            public String getNick() {
                return this.nick;
            }

            public String getPopularityValue() {
                return this.popularityValue;
            }

            public String getSignature() {
                return this.signature;
            }

            public String getUserAttFlag() {
                return this.userAttFlag;
            }

            public String getUserId() {
                return this.userId;
            }

            public String getUserLevel() {
                return this.userLevel;
            }

            public String getUserSex() {
                return this.userSex;
            }

            public void setFacepath(String facepath2) {
                this.facepath = facepath2;
            }

            public void setNick(String nick2) {
                this.nick = nick2;
            }

            public void setPopularityValue(String popularityValue2) {
                this.popularityValue = popularityValue2;
            }

            public void setSignature(String signature2) {
                this.signature = signature2;
            }

            public void setUserAttFlag(String userAttFlag2) {
                this.userAttFlag = userAttFlag2;
            }

            public void setUserId(String userId2) {
                this.userId = userId2;
            }

            public void setUserLevel(String userLevel2) {
                this.userLevel = userLevel2;
            }

            public void setUserSex(String userSex2) {
                this.userSex = userSex2;
            }
        }

        /**
         * Sets 22 of the 32 fields. Balance, birthday, constellation, count, cpid, miDrillNum,
         * miTicket, mobile, place and works stay null until their setters run. Every parameter is
         * a String, so the compiler cannot catch a misplaced argument. When adding or reordering
         * parameters, check each call site position by position against the order listed here.
         */
        public Data(String facepath2, String nick2, String signature2, String attentionNum2, String fansNum2, String clickLikeNum2, String fansGXJson2, String userLevel2, String popularityValue2, String miguDou2, String userFansAdd2, String userVoteNewAdd2, String userHotURL2, String userMiguDouURL2, String userNextLevel2, String curExperience2, String userLevelScore2, String isSigned2, String userType2, String userSex2, String nextExperience2, String anchordId2) {
            this.facepath = facepath2;
            this.nick = nick2;
            this.signature = signature2;
            this.attentionNum = attentionNum2;
            this.fansNum = fansNum2;
            this.clickLikeNum = clickLikeNum2;
            this.fansGXJson = fansGXJson2;
            this.userLevel = userLevel2;
            this.popularityValue = popularityValue2;
            this.miguDou = miguDou2;
            this.userFansAdd = userFansAdd2;
            this.userVoteNewAdd = userVoteNewAdd2;
            this.userHotURL = userHotURL2;
            this.userMiguDouURL = userMiguDouURL2;
            this.userNextLevel = userNextLevel2;
            this.curExperience = curExperience2;
            this.userLevelScore = userLevelScore2;
            this.isSigned = isSigned2;
            this.userType = userType2;
            this.userSex = userSex2;
            this.nextExperience = nextExperience2;
            this.anchordId = anchordId2;
        }

        /**
         * This getter and the seven after it, up to getCount, read fields the constructor never
         * assigns. They return null unless the matching setter has been called.
         */
        public String getBalance() {
            return this.balance;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getCpid() {
            return this.cpid;
        }

        public String getBirthday() {
            return this.birthday;
        }

        public String getPlace() {
            return this.place;
        }

        public String getConstellation() {
            return this.constellation;
        }

        public String getWorks() {
            return this.works;
        }

        public String getCount() {
            return this.count;
        }

        public String getFacepath() {
            return this.facepath;
        }

        public String getNick() {
            return this.nick;
        }

        public String getSignature() {
            return this.signature;
        }

        public String getAttentionNum() {
            return this.attentionNum;
        }

        public String getFansNum() {
            return this.fansNum;
        }

        public String getClickLikeNum() {
            return this.clickLikeNum;
        }

        /**
         * Returns the stored string unchanged, not a parsed list or a FansGXJson object.
         */
        public String getFansGXJson() {
            return this.fansGXJson;
        }

        /**
         * miTicket and miDrillNum are also left out of the constructor, so this getter and
         * getMiDrillNum return null until set.
         */
        public String getMiTicket() {
            return this.miTicket;
        }

        public String getMiDrillNum() {
            return this.miDrillNum;
        }

        public String getMiguDou() {
            return this.miguDou;
        }

        public String getCurExperience() {
            return this.curExperience;
        }

        public String getNextExperience() {
            return this.nextExperience;
        }

        public String getUserFansAdd() {
            return this.userFansAdd;
        }

        public String getUserVoteNewAdd() {
            return this.userVoteNewAdd;
        }

        public String getUserHotURL() {
            return this.userHotURL;
        }

        public String getUserMiguDouURL() {
            return this.userMiguDouURL;
        }

        public String getPopularityValue() {
            return this.popularityValue;
        }

        public String getUserLevel() {
            return this.userLevel;
        }

        public String getUserLevelScore() {
            return this.userLevelScore;
        }

        public String getUserNextLevel() {
            return this.userNextLevel;
        }

        public String getIsSigned() {
            return this.isSigned;
        }

        public String getUserType() {
            return this.userType;
        }

        public String getUserSex() {
            return this.userSex;
        }

        public String getAnchordId() {
            return this.anchordId;
        }

        /**
         * The setters for the ten fields outside the constructor are the only way to give those
         * fields values.
         */
        public void setBalance(String balance2) {
            this.balance = balance2;
        }

        public void setMobile(String mobile2) {
            this.mobile = mobile2;
        }

        public void setCpid(String cpid2) {
            this.cpid = cpid2;
        }

        public void setBirthday(String birthday2) {
            this.birthday = birthday2;
        }

        public void setPlace(String place2) {
            this.place = place2;
        }

        public void setConstellation(String constellation2) {
            this.constellation = constellation2;
        }

        public void setWorks(String works2) {
            this.works = works2;
        }

        public void setCount(String count2) {
            this.count = count2;
        }

        public void setFacepath(String facepath2) {
            this.facepath = facepath2;
        }

        public void setNick(String nick2) {
            this.nick = nick2;
        }

        public void setSignature(String signature2) {
            this.signature = signature2;
        }

        public void setAttentionNum(String attentionNum2) {
            this.attentionNum = attentionNum2;
        }

        public void setFansNum(String fansNum2) {
            this.fansNum = fansNum2;
        }

        public void setClickLikeNum(String clickLikeNum2) {
            this.clickLikeNum = clickLikeNum2;
        }

        public void setFansGXJson(String fansGXJson2) {
            this.fansGXJson = fansGXJson2;
        }

        public void setMiTicket(String miTicket2) {
            this.miTicket = miTicket2;
        }

        public void setMiDrillNum(String miDrillNum2) {
            this.miDrillNum = miDrillNum2;
        }

        public void setMiguDou(String miguDou2) {
            this.miguDou = miguDou2;
        }

        public void setCurExperience(String curExperience2) {
            this.curExperience = curExperience2;
        }

        public void setNextExperience(String nextExperience2) {
            this.nextExperience = nextExperience2;
        }

        public void setUserFansAdd(String userFansAdd2) {
            this.userFansAdd = userFansAdd2;
        }

        public void setUserVoteNewAdd(String userVoteNewAdd2) {
            this.userVoteNewAdd = userVoteNewAdd2;
        }

        public void setUserHotURL(String userHotURL2) {
            this.userHotURL = userHotURL2;
        }

        public void setUserMiguDouURL(String userMiguDouURL2) {
            this.userMiguDouURL = userMiguDouURL2;
        }

        public void setPopularityValue(String popularityValue2) {
            this.popularityValue = popularityValue2;
        }

        public void setUserLevel(String userLevel2) {
            this.userLevel = userLevel2;
        }

        public void setUserLevelScore(String userLevelScore2) {
            this.userLevelScore = userLevelScore2;
        }

        public void setUserNextLevel(String userNextLevel2) {
            this.userNextLevel = userNextLevel2;
        }

        public void setIsSigned(String isSigned2) {
            this.isSigned = isSigned2;
        }

        public void setUserType(String userType2) {
            this.userType = userType2;
        }

        public void setUserSex(String userSex2) {
            this.userSex = userSex2;
        }

        public void setAnchordId(String anchordId2) {
            this.anchordId = anchordId2;
        }
    }
}
