/*
 * Read-only paged vod search reply. It carries both next_cursor and previous_cursor, so a caller
 * can page either way, and it holds only a flat vod list rather than grouped results. errorCode
 * and pageCount stay strings.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class SearchVideoInfo2 {
    private String errorCode;
    private String next_cursor;
    private String previous_cursor;
    private String pageCount;
    private List<VodBean> vod;

    public String getErrorCode() {
        return errorCode;
    }

    public String getNext_cursor() {
        return next_cursor;
    }

    public String getPrevious_cursor() {
        return previous_cursor;
    }

    public String getPageCount() {
        return pageCount;
    }

    public List<VodBean> getVod() {
        return vod;
    }

    /**
     * One video with both id and prdcontId kept; duration is an unparsed string, and the class is
     * not Serializable.
     */
    public static class VodBean {
        private String id;
        private String type;
        private String contentName;
        private String contentPic;
        private String duration;
        private String prdcontId;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getDuration() {
            return duration;
        }

        public String getPrdcontId() {
            return prdcontId;
        }
    }
}
