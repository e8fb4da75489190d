/*
 * Holds descriptive properties of one media stream: the program address, stream type, video codec,
 * resolution, frame rate and bitrate as strings, plus the audio codec, channel count and sample
 * rate. It does not extend StatisticsEvent and has no event type of its own. MediaInfoField pairs
 * each of the nine properties with a string key and a numeric code for reporting.
 */
package com.ixvevik.player.sqm;

public class MediaInfo {
    public static final String eventName = "MGMediaInfo";  //名称
    /**
     * Every string field starts as an empty string and every int as 0, so an instance whose
     * setters were never called still returns non-null values; a getter returns null only if null
     * was passed to its setter.
     */
    private String programUrl = "";  //节目地址
    private String mediaType = "";   //媒体流的类型
    private String videoCodec = "";  //视频编码信息
    private String videoResolution = "";  //视频分辨率信息
    private String videoFramerate = "";   //视频帧率信息
    private String videoBitrate = "";      //视频码率信息
    private String audioCodec = "";   //音频编码信息
    /**
     * Channel count and sample rate are stored as ints, while the video figures are plain strings,
     * so no unit or format is imposed on the video values here.
     */
    private int audioChannels = 0;    //音频通道信息
    private int audioSampleRate = 0;  //音频采样率信息

    /**
     * Protected, so it is reachable only from classes in this package and from subclasses of
     * MediaInfo. Each key repeats the constant's name, and each code is stored exactly as given;
     * the video and program entries use 22000001 to 22000006 and the audio entries 24000007 to
     * 24000009.
     */
    protected enum MediaInfoField {
        MG_MSG_PROGRAM_URL("MG_MSG_PROGRAM_URL", 22000001),  //节目地址
        MG_MSG_MEDIA_INFO_TYPE("MG_MSG_MEDIA_INFO_TYPE", 22000002),  //媒体流的类型
        MG_MSG_MEDIA_INFO_VIDEO_CODEC("MG_MSG_MEDIA_INFO_VIDEO_CODEC", 22000003),  //视频编码信息
        MG_MSG_MEDIA_INFO_VIDEO_RESOLUTION("MG_MSG_MEDIA_INFO_VIDEO_RESOLUTION", 22000004),   //视频分辨率信息
        MG_MSG_MEDIA_INFO_VIDEO_FRAMERATE("MG_MSG_MEDIA_INFO_VIDEO_FRAMERATE", 22000005),    //视频帧率信息
        MG_MSG_MEDIA_INFO_VIDEO_BITRATE("MG_MSG_MEDIA_INFO_VIDEO_BITRATE", 22000006),     //视频码率信息
        MG_MSG_MEDIA_INFO_AUDIO_CODEC("MG_MSG_MEDIA_INFO_AUDIO_CODEC", 24000007),  //音频编码信息
        MG_MSG_MEDIA_INFO_AUDIO_CHANNELS("MG_MSG_MEDIA_INFO_AUDIO_CHANNELS", 24000008),   //音频通道信息
        MG_MSG_MEDIA_INFO_AUDIO_SAMPLERATE("MG_MSG_MEDIA_INFO_AUDIO_SAMPLERATE", 24000009);  //音频采样率信息

        private String name;
        private int code;

        MediaInfoField(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public String getKey() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    /**
     * Unlike the other setters this is package-private, so only classes in
     * com.ixvevik.player.sqm can set the URL.
     */
    void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public String getVideoFramerate() {
        return videoFramerate;
    }

    public void setVideoFramerate(String videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    public String getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }
}
