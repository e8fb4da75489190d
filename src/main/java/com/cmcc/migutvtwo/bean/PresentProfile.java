/*
 * Holds the display data for one gift as seven strings: name, count, picture, send type, trade
 * type, thumbnail and bullet-screen text. It only stores and returns them, with no default but
 * null and no parsing of count.
 */
package com.cmcc.migutvtwo.bean;

public class PresentProfile {
    private String name;
    /**
     * count is text, so "12" must be parsed before any arithmetic, and an unset count is null.
     */
    private String count;
    private String pic;
    private String type;//送礼类型
    private String giftType;//礼物交易类型
    private String thumbnail;//礼物缩略图
    private String bulletText;//子弹屏文字


    public String getBulletText() {
        return bulletText;
    }

    public void setBulletText(String bulletText) {
        this.bulletText = bulletText;
    }



    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }



    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
