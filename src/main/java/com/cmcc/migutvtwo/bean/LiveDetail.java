/*
 * Adds to ErrorMessage a cId and cName, an image URL, a played count, a zid and a list of
 * LiveDetailSourceItem video sources. Only toString does more than read or write one field.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class LiveDetail extends ErrorMessage {

    /**
     * cId and cName have a lower-case first letter followed by a capital, so their accessors are
     * getcId, setcId, getcName and setcName.
     */
    private String cId;
    private String cName;
    private String imageUrl;
    private String playedCount;
    private String zid;
    private List<LiveDetailSourceItem> videoSource;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlayedCount() {
        return playedCount;
    }

    public List<LiveDetailSourceItem> getVideoSource() {
        return videoSource;
    }

    public String getZid() {
        return zid;
    }

    public String getcId() {
        return cId;
    }

    public String getcName() {
        return cName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayedCount(String playedCount) {
        this.playedCount = playedCount;
    }

    public void setVideoSource(List<LiveDetailSourceItem> videoSource) {
        this.videoSource = videoSource;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    /**
     * Builds a one-line dump in which null fields print as "null". videoSource is rendered through
     * the list's toString, which calls LiveDetailSourceItem.toString per element, e.g. cId='5',
     * ..., videoSource=[LiveDetailSourceItem{name='hd', ...}]. Inherited ErrorMessage fields are
     * not included.
     */
    @Override
    public String toString() {
        return "LiveDetail{" +
                "cId='" + cId + '\'' +
                ", cName='" + cName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", playedCount='" + playedCount + '\'' +
                ", zid='" + zid + '\'' +
                ", videoSource=" + videoSource +
                '}';
    }
}
