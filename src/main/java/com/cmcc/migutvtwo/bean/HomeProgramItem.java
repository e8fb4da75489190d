/*
 * A home list entry made of String fields. Some fields have setters and others, such as lback,
 * subtitle, desc, uv, time and num, are read-only. Being Serializable, it can travel inside an
 * Intent. No serialVersionUID is declared, so adding or removing a field changes the serial form
 * that Java computes. The card methods near the end map the entry onto a card: img serves as both
 * cover and landscape picture, there is never a corner status, and a tap goes to ProgramNavigator.
 */
package com.cmcc.migutvtwo.bean;

import android.content.Context;

import com.cmcc.migutvtwo.util.ProgramNavigator;

import java.io.Serializable;

/**
 * A programme or live room on the home lists.
 */
public class HomeProgramItem implements Serializable, CompInterface {
    private String contid;
    private String url;
    private String title;
    private String subtitle;
    private String desc;
    private String img;
    private String uv;
    private String time;
    private String num;
    private String anchorid;
    private String livename;
    private String coverUrl;
    private String extend1;
    private String lback;

    public String getContid() {
        return contid;
    }

    public void setContid(String contid) {
        this.contid = contid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUv() {
        return uv;
    }

    public String getTime() {
        return time;
    }

    public String getNum() {
        return num;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public String getLivename() {
        return livename;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getLback() {
        return lback;
    }

    // A banner card of the older home: its picture and title; a tap opens it as a home item does.
    public String getCornerStatus() {
        // Always null, so a card built from this item shows no corner status.
        return null;
    }

    /**
     * Returns the same img field as getLandPic, so the card cover and the landscape picture are
     * one image.
     */
    public String getCardCoverUrl() {
        return img;
    }

    public String getCardTitle() {
        return title;
    }

    public String getLandPic() {
        return img;
    }

    /**
     * Passes this whole item, so ProgramNavigator can read any of its fields to choose what to
     * open.
     */
    public void onClick(Context context) {
        ProgramNavigator.openHomeProgram(context, this);
    }
}
