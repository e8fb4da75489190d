/*
 * Carries an event tagged with one of two type constants. One constructor sets a text message; the
 * other sets a ts value and a pull-down flag. Whatever the chosen constructor leaves out stays
 * null or false.
 */
package com.cmcc.migutvtwo.bean;

public class DanmakuEvent {

    /**
     * These are the values meant for type, but the constructors store whatever int is passed
     * without checking it against them.
     */
    public static final int TYPE_UPDATE_DANMAKU = 0;
    public static final int TYPE_SEND_DANMAKU = 1;


    private String message;
    private int type;
    private String ts;
    /**
     * Read and written through isPulldown and setPulldown, not through accessors named after the
     * field.
     */
    private boolean isDropdown;

    public DanmakuEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public DanmakuEvent(int type, String ts, boolean isDropdown) {
        this.type = type;
        this.ts = ts;
        this.isDropdown = isDropdown;
    }

    public String getMessage() {
        return message;
    }

    public String getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    public boolean isPulldown() {
        return isDropdown;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPulldown(boolean isDropdown) {
        this.isDropdown = isDropdown;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }
}
