/*
 * Holds a registration result as three levels of plain objects: the outer result with code,
 * description and an image-validation flag, a nested user profile, and that profile's list of
 * accounts. No method checks or converts anything. Each getter returns exactly what its setter
 * stored, so a profile or accounts list that was never set reads back as null.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class RegistBean {
    /**
     * resultDesc : 成功
     * needImgValidate : false
     * resultCode : 000000
     */

    private String resultDesc;
    /**
     * This is a primitive, so it reads false when never set, and callers cannot tell a missing
     * value from an explicit false.
     */
    private boolean needImgValidate;
    private String resultCode;
    /**
     * This is null until set, so nested access such as getUserProfile().getAccounts() needs a null
     * check at each level.
     */
    private UserProfileEntity userProfile;

    public String getResultDesc() {
        return resultDesc;
    }

    public boolean isNeedImgValidate() {
        return needImgValidate;
    }

    public String getResultCode() {
        return resultCode;
    }

    public UserProfileEntity getUserProfile() {
        return userProfile;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setNeedImgValidate(boolean needImgValidate) {
        this.needImgValidate = needImgValidate;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setUserProfile(UserProfileEntity userProfile) {
        this.userProfile = userProfile;
    }

    public static class UserProfileEntity {
        private String registTime;
        private String userId;
        /**
         * The list reference itself is stored and returned, so changes made through the getter
         * show up in this profile.
         */
        private List<AccountsEntity> accounts;

        public String getRegistTime() {
            return registTime;
        }

        public String getUserId() {
            return userId;
        }

        public List<AccountsEntity> getAccounts() {
            return accounts;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAccounts(List<AccountsEntity> accounts) {
            this.accounts = accounts;
        }

        public static class AccountsEntity {
            /**
             * accoutType : 1
             * verified : false
             */

            private String accoutType;
            private boolean verified;

            public String getAccoutType() {
                return accoutType;
            }

            public boolean isVerified() {
                return verified;
            }

            public void setAccoutType(String accoutType) {
                this.accoutType = accoutType;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }
        }
    }
}
