/*
 * Records one first-render timing sample: a start timestamp, the timestamp of the first rendered
 * frame, and the previous session's identifier and code, each held by a plain setter and getter
 * pair. The reported event type is always MGEVENT_VIDEO_FIRST_RENDERING, and FirstRenderField
 * supplies the string keys under which these values can be written out.
 */
package com.ixvevik.player.sqm;

/**
 * 首次播放耗时统计
 */
public class FirstVideoRenderEvent extends StatisticsEvent {
    private static final String eventName = "MGFirstVideoRenderEvent"; //事件名称
    private long startTime; //开始时间戳
    private int lastSessionCode;
    private String lastSession; //上一次播放的会话标识

    /**
     * Set independently of startTime, and nothing here checks that it is not earlier, so any
     * elapsed time has to be derived by the caller from the two stamps.
     */
    private long firstFrameTime; //首帧渲染的时间戳

    public int getLastSessionCode() {
        return lastSessionCode;
    }

    public void setLastSessionCode(int lastSessionCode) {
        this.lastSessionCode = lastSessionCode;
    }

    /**
     * Unlike the other field enums in this package, these constants carry only a string key and no
     * numeric code; each key equals the constant's own name.
     */
    public enum FirstRenderField {
        LastSession("LastSession"),
        MG_MSG_START_TIME("MG_MSG_START_TIME"),
        MG_MSG_FFRAME_TIME("MG_MSG_FFRAME_TIME"),
        MG_MSG_GETURL_TIME("MG_MSG_GETURL_TIME");

        private String name;
        FirstRenderField(String name) {
            this.name = name;
        }

        public String getKey() {
            return name;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLastSession(String lastSession) {
        this.lastSession = lastSession;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setFirstFrameTime(long firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public String getLastSession() {
        return lastSession;
    }

    @Override
    public EventType2 getEventType() {
        return EventType2.MGEVENT_VIDEO_FIRST_RENDERING;
    }
}
