/*
 * A read-only publisher card except for rank and follow state, the only fields with setters. Rank
 * is set by whoever places the card in a list. isfollow can be changed locally, for example after
 * a follow action. Unset ints and the long default to 0, and unset strings to null.
 */
package com.cmcc.migutvtwo.bean;

/**
 * A publisher (anchor) shown on a card; rank is given by the list position.
 */
public class CardPublisherModel {
    private String id;
    private String userId;
    private String name;
    private String title;
    private String avatar;
    /**
     * Not filled from the publisher data itself; set through setRank after the list order is
     * known.
     */
    private int rank;
    private String userLevel;
    private int gender;
    private long beginTime;
    private String popularityValue;
    /**
     * Kept as a String rather than a boolean; its values are not defined here.
     */
    private String isfollow;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public int getGender() {
        return gender;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getPopularityValue() {
        return popularityValue;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }
}
