/*
 * Describes one playback stall by its start and end timestamps and derives its duration from them,
 * under the fixed event type MGEVENT_STUCK; StuckField supplies a key and numeric code for each of
 * the three values.
 */
package com.ixvevik.player.sqm;

/**
 * 卡顿事件
 */
public class StuckEvent extends StatisticsEvent {
    private static final String eventName = "MGStuckEvent"; //事件名称
    private long startTime = 0; //卡顿开始时间
    private long endTime = 0; //卡顿结束时间
    private long duration = 0; //卡顿持续时间

    public StuckEvent() {
    }

    private void computeDuration() {
        this.duration = this.endTime - this.startTime;
    }

    /**
     * Keys equal the constant names and codes run 23000001 to 23000003 in the order start, end,
     * duration.
     */
    protected enum StuckField {
        MG_MSG_STUCK_START("MG_MSG_STUCK_START", 23000001),//卡顿开始时间
        MG_MSG_STUCK_END("MG_MSG_STUCK_END", 23000002),//卡顿结束时间
        MG_MSG_STUCK_DURATION("MG_MSG_STUCK_DURATION", 23000003);//卡顿持续时间
        private String name;
        private int code;
        StuckField(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public String getKey() {
            return this.name;
        }

        public int getCode() {
            return code;
        }
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Duration is recomputed only here, so it stays 0 until an end time is set, and a later
        // setStartTime leaves it unchanged; set the start first. Example: start 1000, end 1600
        // gives 600. An end earlier than the start yields a negative duration.
        computeDuration();
    }
    public long getDuration() {
        return duration;
    }
    @Override
    public EventType2 getEventType() {
        return EventType2.MGEVENT_STUCK;
    }
}
