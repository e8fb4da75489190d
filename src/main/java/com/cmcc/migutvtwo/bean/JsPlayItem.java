/*
 * Read-only set of fields the page sends for one programme: its id and type, title and subtitle,
 * image, publisher, playback window and view count. Every value, even the times and the count,
 * arrives as a string, so any arithmetic on them needs parsing first.
 */
package com.cmcc.migutvtwo.bean;

/**
 * A programme the web page asks to play.
 */
public class JsPlayItem {
    private String id;
    private String type;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String publisherName;
    private String playbackBegin;
    private String playbackEnd;
    private String viewCount;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPlaybackBegin() {
        return playbackBegin;
    }

    public String getPlaybackEnd() {
        return playbackEnd;
    }

    public String getViewCount() {
        return viewCount;
    }
}
