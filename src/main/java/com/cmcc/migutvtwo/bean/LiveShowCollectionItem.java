/*
 * Flat holder for eleven String fields, each with one getter and one setter and no other logic;
 * values start as null.
 */
package com.cmcc.migutvtwo.bean;

/**
 * Unlike LiveShow, this class neither implements Serializable nor extends ErrorMessage.
 */
public class LiveShowCollectionItem {
    private String contid;
    private String extend1;
    private String id;
    private String image;
    /**
     * isLive, lback and status are kept as text, so callers must compare them with equals and
     * handle null.
     */
    private String isLive;
    private String lback;
    /**
     * reservationCount and startTime are Strings too, so counting or ordering by them needs
     * parsing first; as text, "100" sorts before "20".
     */
    private String reservationCount;
    private String startTime;
    private String status;
    private String subTitle;
    private String title;

    public String getContid() {
        return contid;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getLback() {
        return lback;
    }

    public String getReservationCount() {
        return reservationCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setContid(String contid) {
        this.contid = contid;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setLback(String lback) {
        this.lback = lback;
    }

    public void setReservationCount(String reservationCount) {
        this.reservationCount = reservationCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
