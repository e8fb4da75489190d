/*
 * Carries one player failure as two integer codes, a general error code and a more detailed one,
 * under the fixed event type MGEVENT_PLAYER_ERROR; PlayerErrorField gives the string key for each
 * code.
 */
package com.ixvevik.player.sqm;

/**
 * 播放器错误事件
 */
public class PlayerErrorEvent extends StatisticsEvent {
    private static final String eventName = "MGPlayerErrorEvent"; //事件名称
    public enum PlayerErrorField {
        Error_Code("Error_Code"),
        Failed_Detail_Code("Failed_Detail_Code");

        private String name;
        PlayerErrorField(String name1) {
            this.name = name1;
        }

        public String getKey() {
            return name;
        }
    }

    /**
     * Both codes default to 0 until set, so an unset code cannot be told apart from an explicit 0.
     */
    private int errorCode; //错误码
    private int failedDetailCode; //详细错误码

    public int  getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getFailedDetailCode() {
        return failedDetailCode;
    }

    public void setFailedDetailCode(int failedDetailCode) {
        this.failedDetailCode = failedDetailCode;
    }

    @Override
    public EventType2 getEventType() {
        return EventType2.MGEVENT_PLAYER_ERROR;
    }
}
