/*
 * Holds one user's profile, account and activity values as Strings, on top of what ErrorMessage
 * carries. Each field is written only by its setter and returned unchanged by its getter, with no
 * parsing, checking or defaulting, so an unset field reads as null. Counters, balances, levels and
 * flags are therefore text. A caller that needs a number or boolean must convert it and cope with
 * null or malformed values. toString reports 14 of the fields and leaves out the rest.
 */
package com.cmcc.migutvtwo.bean;

/**
 * Extends ErrorMessage, so a User can be passed wherever that type is expected and carries its
 * members as well.
 */
public class User extends ErrorMessage {
    /**
     * All 43 fields start as null, and nothing in this class fills them; their content is whatever
     * callers set.
     */
    private String anchordId;
    /**
     * Count fields such as attentionNum, fansNum and clickLikeNum are text. So "12" and "012" are
     * different values here, and adding two counts needs parsing first.
     */
    private String attentionNum;
    private String avatar;
    private String balance;
    private String birthday;
    private String clickLikeNum;
    private String constellation;
    private String cpid;
    private String curExperience;
    /**
     * Kept as one raw String; this class never splits or decodes it.
     */
    private String fansGXJson;
    private String fansNum;
    private String gender;
    /**
     * isSigned and isThirdLogin are Strings, not booleans, so this class fixes no spelling for yes
     * or no, and either may be null.
     */
    private String isSigned;
    private String isThirdLogin;
    /**
     * location and place are separate fields, and neither appears in toString.
     */
    private String location;
    private String miDrillNum;
    private String miTicket;
    private String microblog;
    private String miguDou;
    /**
     * mobile and mobileNunber are independent: setting one leaves the other untouched, and only
     * mobile appears in toString.
     */
    private String mobile;
    private String mobileNunber;
    private String nextExperience;
    /**
     * nickname and uname are separate fields with no link between them; toString prints both.
     */
    private String nickname;
    private String place;
    private String point;
    private String popularityValue;
    private String qq;
    /**
     * sdkToken and usertoken are stored separately, and nothing keeps them in step; toString
     * prints usertoken but not sdkToken.
     */
    private String sdkToken;
    private String signature;
    /**
     * type and userType are separate fields; only type is printed by toString.
     */
    private String type;
    private String uid;
    private String uname;
    private String userClickNewAdd;
    private String userFansAdd;
    /**
     * URL fields are plain text and are not checked for form.
     */
    private String userHotURL;
    /**
     * Level and experience values (userLevel, userNextLevel, userLevelScore, curExperience,
     * nextExperience) are unrelated Strings. For example, curExperience "120" with nextExperience
     * "100" is stored without complaint.
     */
    private String userLevel;
    private String userLevelScore;
    private String userMiguDouURL;
    private String userNextLevel;
    private String userType;
    private String usertoken;
    private String wechat;
    private String works;

    /**
     * Getters return the stored reference with no fallback, so each yields null until its setter
     * has run.
     */
    public String getAnchordId() {
        return anchordId;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClickLikeNum() {
        return clickLikeNum;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCpid() {
        return cpid;
    }

    public String getCurExperience() {
        return curExperience;
    }

    public String getFansGXJson() {
        return fansGXJson;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getGender() {
        return gender;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public String getIsThirdLogin() {
        return isThirdLogin;
    }

    public String getLocation() {
        return location;
    }

    public String getMiDrillNum() {
        return miDrillNum;
    }

    public String getMiTicket() {
        return miTicket;
    }

    public String getMicroblog() {
        return microblog;
    }

    public String getMiguDou() {
        return miguDou;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileNunber() {
        return mobileNunber;
    }

    public String getNextExperience() {
        return nextExperience;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlace() {
        return place;
    }

    public String getPoint() {
        return point;
    }

    public String getPopularityValue() {
        return popularityValue;
    }

    public String getQq() {
        return qq;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUserClickNewAdd() {
        return userClickNewAdd;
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

    public String getUserType() {
        return userType;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWorks() {
        return works;
    }

    /**
     * Setters assign the argument as given, including null or empty text, and keep no earlier
     * value.
     */
    public void setAnchordId(String anchordId) {
        this.anchordId = anchordId;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClickLikeNum(String clickLikeNum) {
        this.clickLikeNum = clickLikeNum;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCurExperience(String curExperience) {
        this.curExperience = curExperience;
    }

    public void setFansGXJson(String fansGXJson) {
        this.fansGXJson = fansGXJson;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public void setIsThirdLogin(String isThirdLogin) {
        this.isThirdLogin = isThirdLogin;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMiDrillNum(String miDrillNum) {
        this.miDrillNum = miDrillNum;
    }

    public void setMiTicket(String miTicket) {
        this.miTicket = miTicket;
    }

    public void setMicroblog(String microblog) {
        this.microblog = microblog;
    }

    public void setMiguDou(String miguDou) {
        this.miguDou = miguDou;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileNunber(String mobileNunber) {
        this.mobileNunber = mobileNunber;
    }

    public void setNextExperience(String nextExperience) {
        this.nextExperience = nextExperience;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPopularityValue(String popularityValue) {
        this.popularityValue = popularityValue;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUserClickNewAdd(String userClickNewAdd) {
        this.userClickNewAdd = userClickNewAdd;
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

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    /**
     * Concatenates 14 fields in a fixed order, each wrapped in single quotes. A null field prints
     * as 'null', so an unset uid gives uid='null', which looks the same as the text "null".
     * Balances, counters, levels and sdkToken are not included.
     */
    @Override
    public String toString() {
        return "User{" +
                "uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", gender='" + gender + '\'' +
                ", avatar='" + avatar + '\'' +
                ", qq='" + qq + '\'' +
                ", wechat='" + wechat + '\'' +
                ", microblog='" + microblog + '\'' +
                ", birthday='" + birthday + '\'' +
                ", signature='" + signature + '\'' +
                ", constellation='" + constellation + '\'' +
                ", type='" + type + '\'' +
                ", usertoken='" + usertoken + '\'' +
                '}';
    }
}
