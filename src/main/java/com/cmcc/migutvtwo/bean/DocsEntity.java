/*
 * Holds one ranking-list entry: content id, name and picture, an id, and a live name, date, number
 * and start time, all kept as strings. The getters and setters pass values through unchanged.
 */
package com.cmcc.migutvtwo.bean;

/****
 * 榜单列表实体类
 * **/
public class DocsEntity {

    private String contentPic;
    private String contentId;
    private String id;
    private String liveName;
    /**
     * liveDate and startTime are plain strings with no format check, so any date handling has to
     * parse them at the point of use.
     */
    private String liveDate;
    private String contentName;
    private String liveNum;
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentPic() {
        return contentPic;
    }

    public String getId() {
        return id;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveNum() {
        return liveNum;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveNum(String liveNum) {
        this.liveNum = liveNum;
    }



    /**
     * Leaves out liveDate and startTime, so two entries that differ only in those fields print the
     * same. Values appear in single quotes, and missing ones print as null.
     */
    @Override
    public String toString() {
        return "DocsEntity{" +
                "contentPic='" + contentPic + '\'' +
                ", id='" + id + '\'' +
                ", contentName='" + contentName + '\'' +
                ", liveName='" + liveName + '\'' +
                ", contentId='" + contentId + '\'' +
                ", liveNum='" + liveNum + '\'' +
                '}';
    }
}
