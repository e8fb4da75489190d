package com.cmcc.migutvtwo.bean;

/**
 * Holds img, url, duration and freq as strings; the constructor sets only duration and freq,
 * leaving img and url null until their setters run.
 */
public class AdSplashProbeFreq {
    private String img;
    private String url;
    private String duration;
    private String freq;

    /**
     * Duration and freq arrive as text, so any numeric use needs parsing by the caller.
     */
    public AdSplashProbeFreq(String duration, String freq) {
        this.duration = duration;
        this.freq = freq;
    }

    public String getDuration() {
        return duration;
    }

    public String getFreq() {
        return freq;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
