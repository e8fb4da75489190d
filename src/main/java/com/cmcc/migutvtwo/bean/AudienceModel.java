/*
 * A plain mutable holder for one audience entry. Every field is a String, including level and
 * type, so nothing here checks or converts their values. Each getter returns null until its setter
 * is called or the object is filled from outside.
 */
package com.cmcc.migutvtwo.bean;

/**
 * One member of the live-room audience list.
 */
public class AudienceModel {
    private String id;
    private String name;
    private String imgUrl;
    private String level;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
