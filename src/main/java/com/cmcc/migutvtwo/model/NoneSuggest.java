/*
 * Plain record of four content strings with getters and setters, and no validation or defaults.
 */
package com.cmcc.migutvtwo.model;

public class NoneSuggest {
    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without going through the setters.
     */
    String contentId;
    String contentName;
    String contentPic;
    String liveName;

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentPic() {
        return contentPic;
    }

    public String getLiveName() {
        return liveName;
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

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }
}
