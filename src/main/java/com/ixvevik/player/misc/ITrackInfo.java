package com.ixvevik.player.misc;

/**
 * One audio or video track of the playing media. Track types: 0 video, 1 audio, 2 timed text,
 * 3 subtitle.
 */
public interface ITrackInfo {
    int getAudioChannels();

    int getAudioSampleRate();

    int getAudioType();

    String getCodecName();

    String getInfoInline();

    String getLanguage();

    int getTrackIndex();

    int getTrackType();

    String getVideoFrameRate();

    String getVideoResolution();
}
