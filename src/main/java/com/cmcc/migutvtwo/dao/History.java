/*
 * Plain record of one watched programme made of five strings. The no-argument constructor with
 * setters lets a loader fill it field by field, while the five-argument constructor sets every
 * field at once. toString prints every field, with a null shown as the text null, which is handy
 * in logs.
 */
package com.cmcc.migutvtwo.dao;

/**
 * 足迹: one programme the user watched, keyed by its id.
 */
public class History {
    private String id;
    private String contentName;
    private String liveName;
    private String contentPic;
    private String type;

    public History() {
    }
    
    /**
     * Every parameter is a String in the order id, contentName, liveName, contentPic, type, so
     * swapping two still compiles but stores the wrong values.
     */
    public History(String id, String contentName, String liveName, String contentPic, String type) {
        this.id = id;
        this.contentName = contentName;
        this.liveName = liveName;
        this.contentPic = contentPic;
        this.type = type;
    }
    
    @Override
    public String toString() {
        // Quotes each value in single quotes, so an empty string shows as '' and a null as 'null'.
        return "History{id='" + id + "', contentName='" + contentName + "', liveName='" + liveName
                + "', contentPic='" + contentPic + "', type='" + type + "'}";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
