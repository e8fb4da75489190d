/*
 * Holds one display line made of a description with its icon and a time with its icon, plus a
 * visibility value, all kept as strings.
 */
package com.cmcc.migutvtwo.model;

/**
 * 节目信息中用于显示输入的时间和附带icon
 * */

public class TimeAmity{

    /**
     * isvisible is a String, not a boolean, so code must compare its text and handle null when the
     * value was never set.
     */
    private String isvisible;
    private String desicon;
    private String des;
    private String timeicon;
    private String time;

    public String getDes() {
        return des;
    }

    public String getDesicon() {
        return desicon;
    }

    public String getIsvisible() {
        return isvisible;
    }

    public String getTime() {
        return time;
    }

    public String getTimeicon() {
        return timeicon;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDesicon(String desicon) {
        this.desicon = desicon;
    }

    public void setIsvisible(String isvisible) {
        this.isvisible = isvisible;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeicon(String timeicon) {
        this.timeicon = timeicon;
    }

    @Override
    public String toString() {
        // Quotes every field, so an unset field shows as 'null'.
        return "TimeAmity{" +
                "isvisible='" + isvisible + '\'' +
                ", desicon='" + desicon + '\'' +
                ", des='" + des + '\'' +
                ", timeicon='" + timeicon + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
