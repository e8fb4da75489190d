/*
 * Extends SearchProgramItem with marks, air time and duration Strings. The inherited toString
 * omits these three, so a printed item shows only the parent's fields.
 */
package com.cmcc.migutvtwo.bean;

public class SearchResultItem extends SearchProgramItem{
    private String marks;
    private String mamAirTime;
    private String duration;

    public String getDuration() {
        return duration;
    }

    public String getMamAirTime() {
        return mamAirTime;
    }

    public String getMarks() {
        return marks;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMamAirTime(String mamAirTime) {
        this.mamAirTime = mamAirTime;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }


}
