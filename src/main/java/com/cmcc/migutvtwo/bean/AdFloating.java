package com.cmcc.migutvtwo.bean;

/**
 * Adds two images, each with its own width and height kept as strings, plus an int id and long
 * start and end times, to ErrorMessage's fields. Accessors do no validation, so a start after its
 * end passes through unchanged.
 */
public class AdFloating extends ErrorMessage {
    /**
     * img1 pairs with img1w and img1h, and img2 with img2w and img2h; because the sizes are
     * strings, callers parse them before any arithmetic.
     */
    private String img1;
    private String img1w;
    private String img1h;
    private String img2;
    private String img2w;
    private String img2h;
    private int id;
    private long starttime;
    private long endtime;

    public long getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg1h() {
        return img1h;
    }

    public String getImg1w() {
        return img1w;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg2h() {
        return img2h;
    }

    public String getImg2w() {
        return img2w;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg1h(String img1h) {
        this.img1h = img1h;
    }

    public void setImg1w(String img1w) {
        this.img1w = img1w;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg2h(String img2h) {
        this.img2h = img2h;
    }

    public void setImg2w(String img2w) {
        this.img2w = img2w;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }
}
