package com.cmcc.migutvtwo.bean;

import android.widget.ImageView;

/**
 * Pairs an ImageView with an img_path string; both come from the constructor, can be replaced
 * through setters, and are never checked for null.
 */
public class AnchorBackImgview {
    private ImageView imageView;
    private String img_path;

    public AnchorBackImgview(ImageView imageView, String img_path) {
        this.imageView = imageView;
        this.img_path = img_path;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
