package com.ixvevik.player;

import java.util.Locale;

/**
 * The streams of the playing media, as the player's demuxer reports them.
 */
public class PlayerStream {

    /**
     * One stream of the media. Video streams fill width, height and fps; audio streams channels,
     * sampleRate, audioType and language.
     */
    public static class StreamTrack {
        public int index;
        public int channels;
        public int sampleRate;
        public int audioType;
        public String language;
        public String codecName;
        public int width;
        public int height;
        public float fps;

        public String getCodecName() {
            return codecName != null ? codecName : "";
        }

        public String getResolution() {
            return width > 0 && height > 0 ? width + "x" + height : "N/A";
        }

        public String getFrameRate() {
            return fps > 0 ? String.format(Locale.US, "%.2f", fps) : "N/A";
        }

        public String getSampleRateText() {
            return sampleRate > 0 ? sampleRate + " Hz" : "N/A";
        }
    }
}
