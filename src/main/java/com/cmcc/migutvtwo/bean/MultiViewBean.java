/*
 * Holds a list of body entries plus code and message strings in public fields. These fields can be
 * assigned directly, with no accessors.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class MultiViewBean implements Serializable {
    public List<BodyEntity> body;
    public String code;
    public String message;

    public static class BodyEntity implements Serializable {
        public String id;
        public String imageUrl;
        /**
         * Starts at 1 instead of Java's default 0 for an int, so a new entry reads 1 until
         * overwritten.
         */
        public int isPlaying = 1;
        public String playbackbegin;
        public String playbackend;
        public String publisherImg;
        public String publisherName;
        public String subtitle;
        public String title;
        public String type;
        public String viewCount;
    }
}
