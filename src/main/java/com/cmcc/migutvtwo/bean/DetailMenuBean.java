/*
 * Holds three levels: the bean with its code, a list of day entries, and in each day a list of
 * programme entries. All values are Strings, so dates and playback times are not parsed here. Only
 * the two nested levels implement Serializable, so a day or a programme can go into an Intent or
 * Bundle on its own, but the whole bean cannot.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The programme menu (EPG) of a channel, one body entry per day.
 */
public class DetailMenuBean {
    private String code;
    private List<BodyEntity> body;

    public String getCode() {
        return code;
    }

    public List<BodyEntity> getBody() {
        return body;
    }

    /**
     * Static, so serializing a day does not pull in an enclosing DetailMenuBean, which is not
     * Serializable.
     */
    public static class BodyEntity implements Serializable {
        private String date;
        private List<ContentListEntity> contentList;

        public String getDate() {
            return date;
        }

        public List<ContentListEntity> getContentList() {
            return contentList;
        }

        /**
         * Also static for the same reason, so each programme entry can be serialized by itself.
         */
        public static class ContentListEntity implements Serializable {
            private String id;
            private String title;
            private String subtitle;
            private String type;
            private String imageUrl;
            private String publisherName;
            /**
             * Playback begin and end are raw text; nothing here checks their format or order.
             */
            private String playbackbegin;
            private String playbackend;
            private String viewCount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getType() {
                return type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public String getPlaybackbegin() {
                return playbackbegin;
            }

            public String getPlaybackend() {
                return playbackend;
            }

            public String getViewCount() {
                return viewCount;
            }
        }
    }
}
