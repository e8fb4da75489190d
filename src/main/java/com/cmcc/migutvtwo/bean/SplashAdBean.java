/*
 * Models a splash advertisement response. The top level has a result code and message, the ad
 * image and timing strings, and an optional body. The body holds four independent entity kinds: an
 * in-app page id, a web URL, a live room description and a TV programme description. No method
 * here links adType to which body entity is filled. Each of the four body fields, like every other
 * reference field, stays null unless its setter is called. Callers must therefore null-check each
 * level before reading nested values.
 */
package com.cmcc.migutvtwo.bean;

public class SplashAdBean {
    private String adImg;
    /**
     * Stored as text with no parsing or range check, so turning it into a duration, and handling
     * malformed values, is up to the caller.
     */
    private String adTime;
    private String adType;
    /**
     * Also kept as a raw String and independent of adTime; nothing in this class compares or
     * combines the two.
     */
    private String appTime;
    /**
     * Null until setBody is called, so a chain such as getBody().getTvAd().getTitle() throws
     * NullPointerException if either the body or the chosen entity is absent.
     */
    private BodyEntity body;
    /**
     * Together with message, this sits at the outer level only; the nested entities carry no
     * status of their own.
     */
    private String code;
    private String message;

    public String getAdImg() {
        return adImg;
    }

    public String getAdTime() {
        return adTime;
    }

    public String getAdType() {
        return adType;
    }

    public String getAppTime() {
        return appTime;
    }

    public BodyEntity getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setAdTime(String adTime) {
        this.adTime = adTime;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups the four alternative ad targets; any subset of them may be set, and nothing here
     * enforces that exactly one is present.
     */
    public static class BodyEntity {
        private InAdEntity inAd;
        private LiveAdEntity liveAd;
        private TvAdEntity tvAd;
        private WebAdEntity webAd;

        public InAdEntity getInAd() {
            return inAd;
        }

        public LiveAdEntity getLiveAd() {
            return liveAd;
        }

        public TvAdEntity getTvAd() {
            return tvAd;
        }

        public WebAdEntity getWebAd() {
            return webAd;
        }

        public void setInAd(InAdEntity inAd) {
            this.inAd = inAd;
        }

        public void setLiveAd(LiveAdEntity liveAd) {
            this.liveAd = liveAd;
        }

        public void setTvAd(TvAdEntity tvAd) {
            this.tvAd = tvAd;
        }

        public void setWebAd(WebAdEntity webAd) {
            this.webAd = webAd;
        }

        /**
         * Describes a TV programme target with an id, title and subtitle, image, publisher,
         * playback window and view count, all as unvalidated strings.
         */
        public static class TvAdEntity {
            private String id;
            private String imageUrl;
            /**
             * The begin and end values are separate strings; nothing checks that begin precedes
             * end or that either has a particular format.
             */
            private String playbackBegin;
            private String playbackEnd;
            private String publisherName;
            private String subTitle;
            private String title;
            private String type;
            /**
             * Text rather than a number, so it can hold any string the source supplies; numeric
             * display or sorting requires parsing by the caller.
             */
            private String viewCount;

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPlaybackBegin() {
                return playbackBegin;
            }

            public String getPlaybackEnd() {
                return playbackEnd;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getViewCount() {
                return viewCount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setPlaybackBegin(String playbackBegin) {
                this.playbackBegin = playbackBegin;
            }

            public void setPlaybackEnd(String playbackEnd) {
                this.playbackEnd = playbackEnd;
            }

            public void setPublisherName(String publisherName) {
                this.publisherName = publisherName;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViewCount(String viewCount) {
                this.viewCount = viewCount;
            }
        }

        /**
         * Wraps a single page id for a target inside the app.
         */
        public static class InAdEntity {
            private String pageId;

            public String getPageId() {
                return pageId;
            }

            public void setPageId(String pageId) {
                this.pageId = pageId;
            }
        }

        /**
         * Wraps a single URL string, stored without any format check.
         */
        public static class WebAdEntity {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Describes a live target through anchor and room ids, sn, an image, title and subtitle,
         * and its own url field. That url is separate from WebAdEntity.url.
         */
        public static class LiveAdEntity {
            private String anchorId;
            private String imgUrl;
            private String roomId;
            private String sn;
            private String subTitle;
            private String title;
            private String url;

            public String getAnchorId() {
                return anchorId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getSn() {
                return sn;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setAnchorId(String anchorId) {
                this.anchorId = anchorId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
