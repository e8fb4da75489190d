/*
 * Holds a search reply with two lists side by side: live entries of AnchorLiveMore and on-demand
 * entries of AnchorVideoMore. It also carries paging values and the search keyword. Every scalar,
 * including the error code, total, cursors and page count, is kept as a String, so callers parse
 * them before any arithmetic or comparison. The outer class and both nested classes implement
 * Serializable. A whole instance with its lists can then be written out as one object graph, as
 * long as the list implementations are serializable too.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchAnchorInfo  implements Serializable {
    private String kind;//": "video",
    private String errorCode;//": "0",
    /**
     * total_number, previous_cursor and next_cursor are text. Comparing cursors as Strings puts
     * "10" before "9", so convert them with Integer.parseInt first.
     */
    private String total_number;
    private String previous_cursor;
    private String next_cursor;
    /**
     * The list fields are named live and vod, but their accessors are getAnchorlive/setAnchorlive
     * and getAnchorvod/setAnchorvod. Bean-style property lookups therefore see anchorlive and
     * anchorvod, while anything reading the fields directly sees live and vod.
     */
    private List<AnchorLiveMore> live;
    private List<AnchorVideoMore> vod;
    private String keyword;
    private String pageCount;

    /**
     * Returns the stored list itself, or null if it was never set, so edits made through the
     * returned list change this object.
     */
    public List<AnchorLiveMore> getAnchorlive() {
        return live;
    }

    public List<AnchorVideoMore> getAnchorvod() {
        return vod;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKind() {
        return kind;
    }

    public String getNext_cursor() {
        return next_cursor;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getPrevious_cursor() {
        return previous_cursor;
    }

    public String getTotal_number() {
        return total_number;
    }

    /**
     * The parameter name anchorlive differs from the field it writes. The list is stored by
     * reference rather than copied.
     */
    public void setAnchorlive(List<AnchorLiveMore> anchorlive) {
        this.live = anchorlive;
    }

    public void setAnchorvod(List<AnchorVideoMore> vod) {
        this.vod = vod;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNext_cursor(String next_cursor) {
        this.next_cursor = next_cursor;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setPrevious_cursor(String previous_cursor) {
        this.previous_cursor = previous_cursor;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    /**
     * Describes one on-demand result. As in the outer class, every value is a String and no field
     * is checked, so a missing duration or publish time reads back as null.
     */
    public static class AnchorVideoMore implements Serializable{
        /**
         * id, contentId and prdcontId are separate fields, and nothing here ties them together, so
         * setting one leaves the others unchanged.
         */
        private String id;
        private String prdcontId;
        private String type;
        private String contentName;
        private String detail;
        private String contentPic;
        private String playbackurl;
        private String duration;
        private String contentId;
        private String publishtime;

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getDetail() {
            return detail;
        }

        public String getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public String getPlaybackurl() {
            return playbackurl;
        }

        public String getPrdcontId() {
            return prdcontId;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getType() {
            return type;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setContentPic(String contentPic) {
            this.contentPic = contentPic;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlaybackurl(String playbackurl) {
            this.playbackurl = playbackurl;
        }

        public void setPrdcontId(String prdcontId) {
            this.prdcontId = prdcontId;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Describes one live result with a name, picture, level, time window and counts, all held as
     * Strings.
     */
    public static class AnchorLiveMore implements Serializable {
        private String id;
        private String contentId;
        private String contentName;
        private String liveName;
        private String contentPic;
        private String level;
        /**
         * startTime, endTime and liveDate are separate Strings. Nothing checks that the start
         * comes before the end or that the three share a format.
         */
        private String startTime;
        private String endTime;
        /**
         * followersno and liveNum are counts held as text, so a value such as "1200" must be
         * parsed before adding or sorting numerically.
         */
        private String followersno;
        private String liveNum;
        private String gender;
        private String liveDate;

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFollowersno() {
            return followersno;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getLiveDate() {
            return liveDate;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setContentPic(String contentPic) {
            this.contentPic = contentPic;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFollowersno(String followersno) {
            this.followersno = followersno;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLiveDate(String liveDate) {
            this.liveDate = liveDate;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public void setLiveNum(String liveNum) {
            this.liveNum = liveNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

}
