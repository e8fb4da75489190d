/*
 * Holds five display values: a visibility marker, a description with its icon, and a time with its
 * icon. All five are Strings set and read without interpretation, and toString prints all five in
 * declaration order.
 */
package com.cmcc.migutvtwo.bean;

public class TimeAmity {
    /**
     * Kept as text, so deciding visibility means comparing strings, and a null value has to be
     * handled by the caller.
     */
    private String isvisible;
    private String desicon;
    private String des;
    private String timeicon;
    /**
     * A raw string with no format enforced; any date or duration parsing happens outside this
     * class.
     */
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
        return "TimeAmity{" +
                "isvisible='" + isvisible + '\'' +
                ", desicon='" + desicon + '\'' +
                ", des='" + des + '\'' +
                ", timeicon='" + timeicon + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
