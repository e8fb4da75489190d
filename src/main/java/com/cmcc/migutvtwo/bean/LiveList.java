/*
 * Holds message and status strings, an int sectionNum and a list of DataBean rows, each with
 * anchorId, cover image, title, roomId, sn and live URL strings. Nothing computes sectionNum or
 * checks it against the list size, so the two can disagree. The class and DataBean both implement
 * Serializable, so the object serializes whenever data holds a serializable list.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveList implements Serializable {


    private String message;
    /**
     * Reads 0 when never set and is stored independently of data.
     */
    private int sectionNum;
    private String status;
    /**
     * Null until setData is called, unlike the list fields in JsBookLiveList and LiveEPGDetail,
     * which start empty, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One row; its anchorId, sn and roomId overlap with LiveInfo, but the two classes share no
     * type, so converting between them means copying each field.
     */
    public static class DataBean implements Serializable {

        private String anchorId;
        private String coverImgUrl;
        private String liveTitle;
        private String roomId;
        private String sn;
        private String liveUrl;

        public String getAnchorId() {
            return anchorId;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSn() {
            return sn;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }
    }
}
