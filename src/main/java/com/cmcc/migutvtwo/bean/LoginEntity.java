/*
 * Models a login result as a tree: top-level result fields and a session sit beside a user token,
 * the token holds a profile, and the profile holds ext and legacy info. No member initializes a
 * nested object, so each level is null until its setter runs. Reading a deep value such as
 * getUserToken().getUserProfile().getLegacyInfo().getUserNum() therefore needs a null check at
 * every step. Result code and description exist at two levels, on the entity and on the token.
 * These are independent pairs, and setting one does not change the other.
 */
package com.cmcc.migutvtwo.bean;

public class LoginEntity {
    private LoginSessionEntity loginSession;
    /**
     * The top-level result code. UserTokenEntity keeps its own resultCode, so check which of the
     * two the calling code reads.
     */
    private String resultCode;
    private String resultDesc;
    /**
     * Null until setUserToken runs, which also leaves the whole profile subtree unreachable until
     * then.
     */
    private UserTokenEntity userToken;

    public LoginSessionEntity getLoginSession() {
        return this.loginSession;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultDesc() {
        return this.resultDesc;
    }

    public UserTokenEntity getUserToken() {
        return this.userToken;
    }

    public void setLoginSession(LoginSessionEntity loginSession2) {
        this.loginSession = loginSession2;
    }

    public void setResultCode(String resultCode2) {
        this.resultCode = resultCode2;
    }

    public void setResultDesc(String resultDesc2) {
        this.resultDesc = resultDesc2;
    }

    public void setUserToken(UserTokenEntity userToken2) {
        this.userToken = userToken2;
    }

    /**
     * Carries the token string together with the device id, login type, expiry, session id and the
     * nested profile. Its resultCode and resultDesc shadow nothing and are separate from the outer
     * ones.
     */
    public static class UserTokenEntity {
        private String deviceId;
        /**
         * Kept as a String. Any expiry check has to parse it first, and nothing here defines its
         * format.
         */
        private String expiredOn;
        private String loginType;
        private String resultCode;
        private String resultDesc;
        private String token;
        private UserProfileEntity userProfile;
        private String userSessionId;

        public static class UserProfileEntity {
            private ExtInfoEntity extInfo;
            private LegacyInfoEntity legacyInfo;
            private String nickName;
            private String userId;

            /**
             * Two strings with no logic attached. TraceId starts with a capital letter but is
             * exposed through getTraceId and setTraceId.
             */
            public static class ExtInfoEntity {
                private String TraceId;
                private String openID;

                public String getOpenID() {
                    return this.openID;
                }

                public String getTraceId() {
                    return this.TraceId;
                }

                public void setOpenID(String openID2) {
                    this.openID = openID2;
                }

                public void setTraceId(String TraceId2) {
                    this.TraceId = TraceId2;
                }
            }

            /**
             * Holds only userNum. Reaching it needs non-null userToken, userProfile and legacyInfo
             * along the way.
             */
            public static class LegacyInfoEntity {
                private String userNum;

                public String getUserNum() {
                    return this.userNum;
                }

                public void setUserNum(String userNum2) {
                    this.userNum = userNum2;
                }
            }

            public ExtInfoEntity getExtInfo() {
                return this.extInfo;
            }

            public LegacyInfoEntity getLegacyInfo() {
                return this.legacyInfo;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getUserId() {
                return this.userId;
            }

            public void setExtInfo(ExtInfoEntity extInfo2) {
                this.extInfo = extInfo2;
            }

            public void setLegacyInfo(LegacyInfoEntity legacyInfo2) {
                this.legacyInfo = legacyInfo2;
            }

            public void setNickName(String nickName2) {
                this.nickName = nickName2;
            }

            public void setUserId(String userId2) {
                this.userId = userId2;
            }
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getExpiredOn() {
            return this.expiredOn;
        }

        public String getLoginType() {
            return this.loginType;
        }

        public String getResultCode() {
            return this.resultCode;
        }

        public String getResultDesc() {
            return this.resultDesc;
        }

        public String getToken() {
            return this.token;
        }

        public UserProfileEntity getUserProfile() {
            return this.userProfile;
        }

        public String getUserSessionId() {
            return this.userSessionId;
        }

        public void setDeviceId(String deviceId2) {
            this.deviceId = deviceId2;
        }

        public void setExpiredOn(String expiredOn2) {
            this.expiredOn = expiredOn2;
        }

        public void setLoginType(String loginType2) {
            this.loginType = loginType2;
        }

        public void setResultCode(String resultCode2) {
            this.resultCode = resultCode2;
        }

        public void setResultDesc(String resultDesc2) {
            this.resultDesc = resultDesc2;
        }

        public void setToken(String token2) {
            this.token = token2;
        }

        public void setUserProfile(UserProfileEntity userProfile2) {
            this.userProfile = userProfile2;
        }

        public void setUserSessionId(String userSessionId2) {
            this.userSessionId = userSessionId2;
        }
    }

    /**
     * Same shape as Login2.LoginSessionEntity but a separate type, so values must be copied field
     * by field to move between them.
     */
    public static class LoginSessionEntity {
        private String loginSessionId;
        private String validateCodePic;

        public String getLoginSessionId() {
            return this.loginSessionId;
        }

        public String getValidateCodePic() {
            return this.validateCodePic;
        }

        public void setLoginSessionId(String loginSessionId2) {
            this.loginSessionId = loginSessionId2;
        }

        public void setValidateCodePic(String validateCodePic2) {
            this.validateCodePic = validateCodePic2;
        }
    }
}
