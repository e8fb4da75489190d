/*
 * Read-only tree of search results in which errorCode, next_cursor and pageCount stay strings for
 * the caller to interpret. The grouped first-search results and their item types are Serializable,
 * so they can be put into an Intent or Bundle. LiveEntity and VodEntity are not, and cannot travel
 * that way as they are.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search results: TV (video) and anchors (wholepeoplelive); a "more" page fills live and vod.
 */
public class SearchVideoInfo {
    /**
     * Server error code kept verbatim as a string.
     */
    private String errorCode;
    /**
     * Cursor for the next page, named in snake_case to match its key in the reply; it is handed
     * back as received to fetch more.
     */
    private String next_cursor;
    /**
     * Page count as a string; it must be parsed before comparing with a page number.
     */
    private String pageCount;
    /**
     * TV group of a first search; stays null when the reply carries no such group, which is the
     * case the top-level live and vod lists cover.
     */
    private VideoSearch video;
    /**
     * Anchor group of a first search; like video, it is null when absent from the reply.
     */
    private LiveSearch wholepeoplelive;
    /**
     * Typed as TVLiveMore rather than TvLive, so items from a "more" page have their own type even
     * though they add no fields.
     */
    private List<TVLiveMore> live;
    /**
     * Typed as TvVideoMore for the same reason: same fields as TvVideo, but a distinct type.
     */
    private List<TvVideoMore> vod;

    public String getErrorCode() {
        return errorCode;
    }

    public String getNext_cursor() {
        return next_cursor;
    }

    public String getPageCount() {
        return pageCount;
    }

    public VideoSearch getVideo() {
        return video;
    }

    public LiveSearch getWholepeoplelive() {
        return wholepeoplelive;
    }

    public List<TVLiveMore> getLive() {
        return live;
    }

    public List<TvVideoMore> getVod() {
        return vod;
    }

    /**
     * TV group: scheduled live programmes in live, on-demand videos in vod.
     */
    public static class VideoSearch implements Serializable {
        private List<TvLive> live;
        private List<TvVideo> vod;

        public List<TvLive> getLive() {
            return live;
        }

        public List<TvVideo> getVod() {
            return vod;
        }
    }

    /**
     * Anchor group: live holds anchors and vod holds their recorded shows, so its element types
     * differ from those of VideoSearch.
     */
    public static class LiveSearch implements Serializable {
        private List<LiveAnchor> live;
        private List<LiveIng> vod;

        public List<LiveAnchor> getLive() {
            return live;
        }

        public List<LiveIng> getVod() {
            return vod;
        }
    }

    /**
     * One TV live programme; liveDate, startTime and endTime are strings in whatever format the
     * server sends.
     */
    public static class TvLive implements Serializable {
        private String id;
        private String contentName;
        private String contentPic;
        private String liveName;
        private String liveDate;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLiveDate() {
            return liveDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * No fields of its own; it only gives "more" results a separate type from TvLive.
     */
    public static class TVLiveMore extends TvLive {
    }

    /**
     * One on-demand TV video. It keeps prdcontId alongside id, and duration and publishtime are
     * unparsed strings.
     */
    public static class TvVideo implements Serializable {
        private String id;
        private String type;
        private String contentName;
        private String contentPic;
        private String detail;
        private String duration;
        private String publishtime;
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

        public String getDetail() {
            return detail;
        }

        public String getDuration() {
            return duration;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getPrdcontId() {
            return prdcontId;
        }
    }

    /**
     * No fields of its own; it only gives "more" results a separate type from TvVideo.
     */
    public static class TvVideoMore extends TvVideo {
    }

    /**
     * One anchor, identified by contentId; gender, level and followersno are all strings, so a
     * follower count needs parsing before any maths.
     */
    public static class LiveAnchor implements Serializable {
        private String contentId;
        private String contentName;
        private String contentPic;
        private String liveName;
        private String gender;
        private String level;
        private String followersno;

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getFollowersno() {
            return followersno;
        }
    }

    /**
     * One recorded anchor show. Unlike TvVideo, it also carries contentId and a playbackurl.
     */
    public static class LiveIng implements Serializable {
        private String id;
        private String contentId;
        private String contentName;
        private String contentPic;
        private String detail;
        private String duration;
        private String publishtime;
        /**
         * Playback address as sent; nothing here checks it.
         */
        private String playbackurl;
        private String prdcontId;

        public String getId() {
            return id;
        }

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

        public String getPublishtime() {
            return publishtime;
        }

        public String getPlaybackurl() {
            return playbackurl;
        }

        public String getPrdcontId() {
            return prdcontId;
        }
    }

    /**
     * Live item holding both id and contentId plus start and end times; unlike TvLive it is not
     * Serializable.
     */
    public static class LiveEntity {
        private String id;
        private String contentId;
        private String contentName;
        private String contentPic;
        private String liveName;
        private String detail;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentPic() {
            return contentPic;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getDetail() {
            return detail;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * Vod item keyed by contentId with a playbackurl and a type string; also not Serializable.
     */
    public static class VodEntity {
        private String contentId;
        private String contentName;
        private String contentPic;
        private String detail;
        private String type;
        private String playbackurl;
        private String prdcontId;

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

        public String getType() {
            return type;
        }

        public String getPlaybackurl() {
            return playbackurl;
        }

        public String getPrdcontId() {
            return prdcontId;
        }
    }
}
