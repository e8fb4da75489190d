/*
 * Serializable model for one search result programme, holding identifiers, titles, images, links
 * and flags as plain fields. An object is built either empty, to be filled by a deserializer or by
 * setters, or through the four-argument constructor, which fills only mediaId, docID, title and
 * type. Getters and setters pass values through unchanged, and toString renders every field for
 * logging. SearchResultItem extends this class with further fields.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.HomeProgramItem;
import java.io.Serializable;

public class SearchProgramItem implements Serializable {

    private String desc;
    private String docDescription;
    private String docID;
    private String id;
    private String img;
    /**
     * isBig is the only primitive field: it starts at 0 and never reads null, while every String
     * field starts null.
     */
    private int isBig;
    private String mamSmallPosterUrl;
    private String mediaId;
    private String subTitle;
    private String title;
    private String type;
    private String url;
    /**
     * vipFlag is text, so any test on it is a string comparison.
     */
    private String vipFlag;


    /**
     * The no-argument constructor leaves every field at its default, null for the strings and 0
     * for isBig. Deserializers and callers that use setters start here.
     */
    public SearchProgramItem() {
    }

    /**
     * Sets only the four identifying fields; id, url, img and the rest stay null until set, so
     * code that reads them must handle null.
     */
    public SearchProgramItem(String mediaId, String docID, String title, String type) {
        this.mediaId = mediaId;
        this.docID = docID;
        this.title = title;
        this.type = type;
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

    @Override
    public String toString() {
        // Builds one line with each string field quoted. A null therefore prints as 'null' inside
        // quotes and cannot be told apart from the text null. isBig prints unquoted.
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
