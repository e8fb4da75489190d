/*
 * Holds one favorited item as plain strings, with id serving as the FAVORITE table's primary key.
 * FavoriteDao maps the other fields to that table's columns, except startTime, which has no column
 * and so is never written or filled in on entities read back.
 */
package com.cmcc.migutvtwo.dao;

/**
 * 收藏
 */

public class Favorite {

    private String id;//唯一标识
    private String contentName;//内容名称
    private String liveName;
    private String contentPic;//内容图片
    private String startTime;//开始时间
    private String type;//内容标识

    public Favorite() {
    }

    /**
     * Key-only constructor; the other fields stay null and are stored as NULL columns if this
     * object is inserted as is.
     */
    public Favorite(String id) {
        this.id = id;
    }

    /**
     * Used by FavoriteDao.readEntity with the five stored columns; startTime is not a parameter,
     * so a loaded Favorite has a null start time until setStartTime is called.
     */
    public Favorite(String id, String contentName, String liveName,
                    String contentPic, String type) {
        this.id = id;
        this.contentName = contentName;
        this.liveName = liveName;
        this.contentPic = contentPic;
        this.type = type;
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

    public String getLiveName() {
        return liveName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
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

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Favorite{" +
                "id='" + id + '\'' +
                ", contentName='" + contentName + '\'' +
                ", liveName='" + liveName + '\'' +
                ", contentPic='" + contentPic + '\'' +
                ", startTime='" + startTime + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
