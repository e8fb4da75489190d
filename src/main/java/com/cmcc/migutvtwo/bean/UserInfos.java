/*
 * Models a result code and description plus a user profile tree. UserProfileEntity holds a list of
 * AccountsEntity, an ExtInfoEntity and top-level avatar, nickname and registration text, and each
 * account may hold an AccountExtInfoEntity with a user state. All nested types are static, so each
 * can be built on its own and linked through setters. Every reference starts as null, so reading
 * down the tree, e.g. getUserProfile().getExtInfo().getBirthday(), needs a null check at each
 * step.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class UserInfos {
    private String resultCode;
    private String resultDesc;
    private UserProfileEntity userProfile;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public UserProfileEntity getUserProfile() {
        return userProfile;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setUserProfile(UserProfileEntity userProfile) {
        this.userProfile = userProfile;
    }

    public static class UserProfileEntity {
        /**
         * getAccounts returns the stored list itself, so changes a caller makes to it change this
         * profile. It is null, not empty, until setAccounts runs.
         */
        private List<AccountsEntity> accounts;
        private String avatar;
        private ExtInfoEntity extInfo;
        private String nickName;
        /**
         * Registration time is kept as text with no parsing.
         */
        private String registTime;

        public List<AccountsEntity> getAccounts() {
            return accounts;
        }

        public String getAvatar() {
            return avatar;
        }

        public ExtInfoEntity getExtInfo() {
            return extInfo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setAccounts(List<AccountsEntity> accounts) {
            this.accounts = accounts;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setExtInfo(ExtInfoEntity extInfo) {
            this.extInfo = extInfo;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public static class AccountsEntity {
            private AccountExtInfoEntity accountExtInfo;
            private String accountName;
            /**
             * Account type is free text; nothing here limits it to known values.
             */
            private String accoutType;
            /**
             * Primitive boolean, so an account never given a value reads as false rather than as
             * missing.
             */
            private boolean verified;

            public AccountExtInfoEntity getAccountExtInfo() {
                return accountExtInfo;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getAccoutType() {
                return accoutType;
            }

            public boolean isVerified() {
                return verified;
            }

            public void setAccountExtInfo(AccountExtInfoEntity accountExtInfo) {
                this.accountExtInfo = accountExtInfo;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public void setAccoutType(String accoutType) {
                this.accoutType = accoutType;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }

            public static class AccountExtInfoEntity {
                /**
                 * User state is free text with no fixed set of values.
                 */
                private String userState;

                public String getUserState() {
                    return userState;
                }

                public void setUserState(String userState) {
                    this.userState = userState;
                }
            }
        }

        public static class ExtInfoEntity {
            private String birthday;
            /**
             * constellation is reachable only through getStar and setStar. Because the accessor
             * name differs from the field name, tools that map by accessor see a property named
             * star, while tools that map by field see constellation.
             */
            private String constellation;
            private String gender;
            private String place;
            private String signature;

            public String getBirthday() {
                return birthday;
            }

            public String getGender() {
                return gender;
            }

            public String getPlace() {
                return place;
            }

            public String getSignature() {
                return signature;
            }

            public String getStar() {
                return constellation;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setStar(String constellation) {
                this.constellation = constellation;
            }
        }
    }
}
