/*
 * Holds four strings with plain accessors: contentId, contentName, contentPic and liveName. All
 * four are null until set.
 */
package com.cmcc.migutvtwo.bean;

public class NoneSuggest {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * directly and bypass the getters and setters.
     */
    String contentId;
    String contentName;
    String contentPic;
    String liveName;

    public String getContentId() {
        return this.contentId;
    }

    public String getContentName() {
        return this.contentName;
    }

    public String getContentPic() {
        return this.contentPic;
    }

    public String getLiveName() {
        return this.liveName;
    }

    public void setContentId(String contentId2) {
        this.contentId = contentId2;
    }

    public void setContentName(String contentName2) {
        this.contentName = contentName2;
    }

    public void setContentPic(String contentPic2) {
        this.contentPic = contentPic2;
    }

    public void setLiveName(String liveName2) {
        this.liveName = liveName2;
    }
}
