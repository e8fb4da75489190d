/*
 * Holds one entry of a series list: a title, a description, a number and six video URL strings,
 * added to whatever EventType provides. Getters and setters pass values through without checks, so
 * any of them can be null.
 */
package com.cmcc.migutvtwo.model;

/**
 * 同剧推荐
 */

public class SeriesItem extends EventType {
    private String description;
    /**
     * The six URL fields are independent. Nothing picks one of them or falls back when another is
     * null, so a reader must choose and check them itself.
     */
    private String mamVideoFlashHUrl;
    private String mamVideoFlashLUrl;
    private String mamVideoFlashUrl;
    private String mamVideoHUrl;
    private String mamVideoLUrl;
    private String mamVideoUrl;
    /**
     * number is a String, so sorting entries by it compares text: "10" comes before "2" unless it
     * is parsed first.
     */
    private String number;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getMamVideoFlashHUrl() {
        return mamVideoFlashHUrl;
    }

    public String getMamVideoFlashLUrl() {
        return mamVideoFlashLUrl;
    }

    public String getMamVideoFlashUrl() {
        return mamVideoFlashUrl;
    }

    public String getMamVideoHUrl() {
        return mamVideoHUrl;
    }

    public String getMamVideoLUrl() {
        return mamVideoLUrl;
    }

    public String getMamVideoUrl() {
        return mamVideoUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMamVideoFlashHUrl(String mamVideoFlashHUrl) {
        this.mamVideoFlashHUrl = mamVideoFlashHUrl;
    }

    public void setMamVideoFlashLUrl(String mamVideoFlashLUrl) {
        this.mamVideoFlashLUrl = mamVideoFlashLUrl;
    }

    public void setMamVideoFlashUrl(String mamVideoFlashUrl) {
        this.mamVideoFlashUrl = mamVideoFlashUrl;
    }

    public void setMamVideoHUrl(String mamVideoHUrl) {
        this.mamVideoHUrl = mamVideoHUrl;
    }

    public void setMamVideoLUrl(String mamVideoLUrl) {
        this.mamVideoLUrl = mamVideoLUrl;
    }

    public void setMamVideoUrl(String mamVideoUrl) {
        this.mamVideoUrl = mamVideoUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
