/*
 * Base type for the reporting events in this package: each subclass returns its fixed EventType2,
 * and the base keeps a timestamp, shared map keys and a helper that stamps the player version into
 * an outgoing map. copy() produces a field-by-field duplicate through Object.clone.
 */
package com.ixvevik.player.sqm;

import com.ixvevik.player.MGVersion;

import java.util.Map;

public abstract class StatisticsEvent implements Cloneable {
    private long time;

    public static String KEY_PLAYER_VERSION = "MG_MSG_PLAYER_VERSION";
    public static String KEY_SUBSESSION_SERVICE_URL = "SubsessionServiceURL";
    public static String KEY_SUBSESSION_SERVICE_IP = "SubsessionServiceIP";
    public static String KEY_TIME = "MG_MSG_TIME";

    /**
     * Writes into the caller's map rather than building a new one; Map.put replaces any value
     * already stored under the version key.
     */
    public void addVersion(Map<String, String> map) {
        map.put(KEY_PLAYER_VERSION, MGVersion.getPlayerVersion());
    }


    public void setTime(long time) {
        this.time = time;
    }

    public abstract EventType2 getEventType();
    /**
     * The key of each constant is "type", so toString yields "type", a space and the code, for
     * example "type 56000015" for MGEVENT_STUCK.
     */
    public enum EventType2 {
        MGEVENT_VIDEO_FIRST_RENDERING("type", 56000004), //视频首次渲染事件
        MGEVENT_STUCK("type", 56000015),  //视频卡顿事件
        MGEVENT_TRAFFIC_STATISTICS("type", 57000000),  //流量统计事件
        MGEVENT_PLAYER_ERROR("type", 58000000);  //播放器错误事件

        private String key;
        private int code;

        EventType2(String key, int code) {
            this.key = key;
            this.code = code;
        }

        public String getKey() {
            return key;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return key + " " + code;
        }
    }

    public long getTime() {
        return this.time;
    }

    /** A field by field copy; every field is a number or a string. */
    StatisticsEvent copy() {
        // Because the class implements Cloneable, Object.clone does not throw here, so the checked
        // exception is wrapped in an AssertionError instead of being declared to callers.
        try {
            return (StatisticsEvent) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
