/*
 * Adds duration, mamAirTime and marks strings to SearchProgramItem. It declares no constructor, so
 * only the implicit no-argument one exists, and a new instance starts with every string null and
 * isBig at 0.
 */
package com.cmcc.migutvtwo.model;

/**
 * 搜索结果
 */

public class SearchResultItem extends SearchProgramItem {
    private String duration;
    private String mamAirTime;
    private String marks;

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
