package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Adds an img, a url and two lists of AdSplashProbeFreq, videoProbeFreq and tblBootPicList, to
 * ErrorMessage's fields; getters return null until a list is assigned.
 */
public class AdSplash extends ErrorMessage {
    private String img;
    private String url;
    /**
     * Both lists share one element type, so every entry in either can carry img, url, duration and
     * freq.
     */
    private List<AdSplashProbeFreq> videoProbeFreq;
    private List<AdSplashProbeFreq> tblBootPicList;

    public String getImg() {
        return img;
    }

    public List<AdSplashProbeFreq> getTblBootPicList() {
        return tblBootPicList;
    }

    public String getUrl() {
        return url;
    }

    public List<AdSplashProbeFreq> getVideoProbeFreq() {
        return videoProbeFreq;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTblBootPicList(List<AdSplashProbeFreq> tblBootPicList) {
        this.tblBootPicList = tblBootPicList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoProbeFreq(List<AdSplashProbeFreq> videoProbeFreq) {
        this.videoProbeFreq = videoProbeFreq;
    }


}
