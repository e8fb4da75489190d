/*
 * Holds a login result as nested plain objects. The outer level has a code and description. Inside
 * it is a token entity with expiry, device, token, login type, session id and its own code and
 * description. Inside that is a user profile with nickname and id, and a legacy info object
 * holding a user number. Nothing is validated or derived, and any level left unset reads as null.
 * Reaching the user number therefore takes a null check at each step.
 */
package com.cmcc.migutvtwo.bean;

public class SdkLoginBean {
    /**
     * resultCode : 000000
     * resultDesc : 登录成功
     */

    private UserTokenEntity userToken;
    /**
     * The outer resultCode and resultDesc are separate from the pair inside UserTokenEntity.
     * Setting one pair leaves the other untouched, so callers must choose which level they read.
     */
    private String resultCode;
    private String resultDesc;

    public UserTokenEntity getUserToken() {
        return userToken;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setUserToken(UserTokenEntity userToken) {
        this.userToken = userToken;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public static class UserTokenEntity {
        /**
         * loginType : login_token
         */

        private String expiredOn;
        private String deviceId;
        /**
         * The token is held as a plain String, and this class never compares it with expiredOn.
         */
        private String token;
        private String loginType;
        private UserProfileEntity userProfile;
        private String resultCode;
        private String resultDesc;
        private String userSessionId;

        public String getExpiredOn() {
            return expiredOn;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getToken() {
            return token;
        }

        public String getLoginType() {
            return loginType;
        }

        public UserProfileEntity getUserProfile() {
            return userProfile;
        }

        public String getUserSessionId() {
            return userSessionId;
        }

        public void setUserSessionId(String userSessionId) {
            this.userSessionId = userSessionId;
        }

        public void setExpiredOn(String expiredOn) {
            this.expiredOn = expiredOn;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public void setUserProfile(UserProfileEntity userProfile) {
            this.userProfile = userProfile;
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

        /**
         * This is a nested static class, so it can be created without an enclosing
         * UserTokenEntity. It is linked to one only through setUserProfile.
         */
        public static class UserProfileEntity {
            /**
             * This is null until setLegacyInfo is called, so getLegacyInfo().getUserNum() needs a
             * null check first.
             */
            private LegacyInfoEntity legacyInfo;

            private String nickName;
            private String userId;

            public void setLegacyInfo(LegacyInfoEntity legacyInfo) {
                this.legacyInfo = legacyInfo;
            }

            public LegacyInfoEntity getLegacyInfo() {
                return legacyInfo;
            }

            /**
             * Wraps a single user number String, and its getter returns null until the number is
             * set.
             */
            public static class LegacyInfoEntity {


                private String userNum;


                public void setUserNum(String userNum) {
                    this.userNum = userNum;
                }

                public String getUserNum() {
                    return userNum;
                }
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }


        }
    }
}
