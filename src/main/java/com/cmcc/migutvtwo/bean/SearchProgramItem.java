/*
 * Serializable holder for one program entry: ids, title, image and poster links, type, VIP flag,
 * descriptions and a numeric isBig marker. The four-argument constructor fills mediaId, docID,
 * title and type and leaves the other Strings null. The no-argument constructor leaves every
 * String null, with isBig at 0. SearchResultItem extends this class, so the fields and toString
 * here are shared by search results.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

public class SearchProgramItem implements Serializable {
    private String docID;
    private String mediaId;
    private String title;
    private String img;
    private String type;
    private String vipFlag;
    private String id;
    private String url;
    private String desc;
    private String subTitle;
    private String docDescription;
    private String mamSmallPosterUrl;
    /**
     * This is the only int field and defaults to 0. setIsBig stores any value as given, with no
     * range check.
     */
    private int isBig = 0;

    /**
     * The arguments take mediaId first and then docID, the reverse of the field declaration order.
     * Swapping them at a call site still compiles but stores each id in the other's field.
     */
    public SearchProgramItem(String mediaId, String docID, String title,
            String type) {
        super();
        this.mediaId = mediaId;
        this.docID = docID;
        this.title = title;
        this.type = type;
    }

    public SearchProgramItem() {
        super();
    }

    public String getDesc() {
        return desc;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public String getDocID() {
        return docID;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsBig() {
        return isBig;
    }

    public String getMamSmallPosterUrl() {
        return mamSmallPosterUrl;
    }

    public String getMediaId() {
        return mediaId;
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

    public String getUrl() {
        return url;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDocDescription(String docDescription) {
        this.docDescription = docDescription;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsBig(int isBig) {
        this.isBig = isBig;
    }

    public void setMamSmallPosterUrl(String mamSmallPosterUrl) {
        this.mamSmallPosterUrl = mamSmallPosterUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * The label reads HomeProgramItem rather than the class name, and the output includes all
     * thirteen fields. Subclasses inherit this method, so any extra fields they add do not appear.
     */
    @Override
    public String toString() {
        return "HomeProgramItem{" +
                "docId='" + docID + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", type='" + type + '\'' +
                ", vipFlag='" + vipFlag + '\'' +
                ", id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", docDescription='" + docDescription + '\'' +
                ", mamSmallPosterUrl='" + mamSmallPosterUrl + '\'' +
                ", isBig=" + isBig +
                '}';
    }
}
