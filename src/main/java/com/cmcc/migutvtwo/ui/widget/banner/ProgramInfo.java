/*
 * Serializable holder for one program's playback details: start and end times, preview, playback,
 * DASH and MP4 addresses, title, corner text, definition, resolution, a rate list, a format and a
 * saved position, each set and read through plain accessors. isOnAir is the only logic, and it
 * compares the stored times with the current clock.
 */
package com.cmcc.migutvtwo.ui.widget.banner;

import android.text.TextUtils;

import com.cmcc.migutvtwo.bean.DetailInfoBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 节目信息
 */

public class ProgramInfo implements Serializable {
    private String startTime;
    private String endTime;
    private String previewUrl;
    private String cornerText;
    private String playbackUrl;
    private String title;
    private String dashUrl;
    private String mp4Url;
    private long position;

    private String definition;
    private String resolution;

    private List<DetailInfoBean.BodyEntity.RatesEntity> rates;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    private VideoFormat videoFormat;

    public void setVideoFormat(VideoFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRates(List<DetailInfoBean.BodyEntity.RatesEntity> rates) {
        this.rates = rates;
    }

    public String getTitle() {
        return title;
    }

    public void setDashUrl(String dashUrl) {
        this.dashUrl = dashUrl;
    }

    public List<DetailInfoBean.BodyEntity.RatesEntity> getRates() {
        return rates;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public String getDashUrl() {
        return dashUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCornerText(String cornerText) {
        this.cornerText = cornerText;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getCornerText() {
        return cornerText;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDefinition() {
        return definition;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Formats a program can be tagged with through setVideoFormat.
     */
    public enum VideoFormat {
        DASH,
        MP4,
        HLS
    }

    /**
     * 是否正在直播中
     *
     * @return
     */
    public boolean isOnAir() {
        // Both times must be longer than 13 characters, so a 14-digit yyyyMMddHHmmss stamp passes;
        // shorter or empty values count as not on air.
        if (!TextUtils.isEmpty(startTime) && startTime.length() > 13
                && !TextUtils.isEmpty(endTime) && endTime.length() > 13) {
            try {
                Date date = new Date();
                // The current time is written in the same pattern, in the device's default time
                // zone, and read as a number, so plain numeric comparison orders the times as long
                // as both stamps use that pattern.
                String myDate = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                long now = Long.parseLong(myDate);
                long start = Long.parseLong(startTime);
                long end = Long.parseLong(endTime);
                // Start is inclusive and end exclusive, so a program whose end stamp equals now is
                // already over.
                return (now >= start && now < end);
            } catch (Exception e) {
                // Non-digit text, or a number too long for a long, throws NumberFormatException
                // and ends as false.
                e.printStackTrace();
            }
        }
        return false;
    }
}
