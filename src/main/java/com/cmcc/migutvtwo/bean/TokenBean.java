/*
 * Holds a token response. Its top level has a result code and description and an optional
 * UserTokenEntity. That entity adds device, expiry, login type, token and session strings, plus a
 * profile nesting an ext info and a legacy info object. Every reference starts null, so reading a
 * deep value needs a null check at each level.
 */
package com.cmcc.migutvtwo.bean;

public class TokenBean {

    /**
     * The outer resultCode and resultDesc are separate fields from the ones in UserTokenEntity;
     * setting one pair never updates the other.
     */
    private String resultDesc;
    /**
     * Null until setUserToken is called; getUserToken().getToken() throws NullPointerException
     * when it is absent.
     */
    private UserTokenEntity userToken;
    private String resultCode;

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public UserTokenEntity getUserToken() {
        return userToken;
    }

    public void setUserToken(UserTokenEntity userToken) {
        this.userToken = userToken;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public static class UserTokenEntity {

        private String deviceId;
        /**
         * Stored as an unparsed string, so any expiry comparison needs the caller to parse it and
         * to handle a malformed or null value.
         */
        private String expiredOn;
        private String loginType;
        /**
         * An inner status pair alongside the outer one in TokenBean; callers checking status must
         * pick which level they read.
         */
        private String resultCode;
        private String resultDesc;
        private String token;
        /**
         * May be null even when token is set, because the two are assigned independently.
         */
        private UserProfileEntity userProfile;
        private String userSessionId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getExpiredOn() {
            return expiredOn;
        }

        public void setExpiredOn(String expiredOn) {
            this.expiredOn = expiredOn;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getResultDesc() {
            return resultDesc;
        }

        public void setResultDesc(String resultDesc) {
            this.resultDesc = resultDesc;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserProfileEntity getUserProfile() {
            return userProfile;
        }

        public void setUserProfile(UserProfileEntity userProfile) {
            this.userProfile = userProfile;
        }

        public String getUserSessionId() {
            return userSessionId;
        }

        public void setUserSessionId(String userSessionId) {
            this.userSessionId = userSessionId;
        }

        public static class UserProfileEntity {

            /**
             * Like legacyInfo, this wrapper can be absent; getExtInfo().getOpenID() needs a null
             * check on getExtInfo() first.
             */
            private ExtInfoEntity extInfo;
            private LegacyInfoEntity legacyInfo;
            private String nickName;
            private String userId;

            public ExtInfoEntity getExtInfo() {
                return extInfo;
            }

            public void setExtInfo(ExtInfoEntity extInfo) {
                this.extInfo = extInfo;
            }

            public LegacyInfoEntity getLegacyInfo() {
                return legacyInfo;
            }

            public void setLegacyInfo(LegacyInfoEntity legacyInfo) {
                this.legacyInfo = legacyInfo;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public static class ExtInfoEntity {

                private String openID;

                public String getOpenID() {
                    return openID;
                }

                public void setOpenID(String openID) {
                    this.openID = openID;
                }
            }

            /**
             * Holds one userNum string, kept apart from userId in the enclosing profile.
             */
            public static class LegacyInfoEntity {

                private String userNum;

                public String getUserNum() {
                    return userNum;
                }

                public void setUserNum(String userNum) {
                    this.userNum = userNum;
                }
            }
        }
    }
}
