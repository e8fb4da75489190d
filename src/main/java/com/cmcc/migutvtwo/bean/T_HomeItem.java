/*
 * Holds one home item as twelve string fields, among them a content id, start and end times,
 * image, title, subtitle, description, url and flag-like values such as isbigimg and lback. It is
 * filled either by the twelve-argument constructor or by the empty constructor plus setters. No
 * value is parsed or checked. toString lists every field in declaration order.
 */
package com.cmcc.migutvtwo.bean;

public class T_HomeItem {
    private String extend1;
    private String contid;
    /**
     * Stored as text rather than a boolean, so any true or false test is a string comparison the
     * caller must make.
     */
    private String isbigimg;
    private String lback;
    /**
     * Start and end are independent strings; nothing compares them, so an end earlier than the
     * start is accepted as is.
     */
    private String starttime;
    private String endtime;
    private String img;
    private String title;
    private String subtitle;
    private String desc;
    private String url;
    private String uv;

    /**
     * Every field stays null until set.
     */
    public T_HomeItem(){

    }

    /**
     * All twelve parameters are Strings in the same order as the field declarations, so a
     * misplaced argument compiles silently. For example, swapping starttime and endtime stores
     * each in the other's field with no error.
     */
    public T_HomeItem(String extend1, String contid, String isbigimg, String lback, String starttime, String endtime, String img, String title, String subtitle, String desc, String url, String uv) {
        this.extend1 = extend1;
        this.contid = contid;
        this.isbigimg = isbigimg;
        this.lback = lback;
        this.starttime = starttime;
        this.endtime = endtime;
        this.img = img;
        this.title = title;
        this.subtitle = subtitle;
        this.desc = desc;
        this.url = url;
        this.uv = uv;
    }

    public String getContid() {
        return contid;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getImg() {
        return img;
    }

    public String getIsbigimg() {
        return isbigimg;
    }

    public String getLback() {
        return lback;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUv() {
        return uv;
    }

    public void setContid(String contid) {
        this.contid = contid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsbigimg(String isbigimg) {
        this.isbigimg = isbigimg;
    }

    public void setLback(String lback) {
        this.lback = lback;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    @Override
    public String toString() {
        // Prints each field as name='value'; a null field appears as 'null' in quotes, the same as
        // the text "null", so logs cannot tell the two apart.
        return "T_HomeItem{" +
                "extend1='" + extend1 + '\'' +
                ", contid='" + contid + '\'' +
                ", isbigimg='" + isbigimg + '\'' +
                ", lback='" + lback + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", uv='" + uv + '\'' +
                '}';
    }
}
