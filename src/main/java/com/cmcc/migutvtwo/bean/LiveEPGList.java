/*
 * Adds a list of LiveEPGDetail entries to ErrorMessage. daylist is null until set, and toString
 * prints only that list, not the inherited fields.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class LiveEPGList extends ErrorMessage{

    private List<LiveEPGDetail> daylist;

    public List<LiveEPGDetail> getDaylist() {
        return daylist;
    }

    public void setDaylist(List<LiveEPGDetail> daylist) {
        this.daylist = daylist;
    }

    @Override
    public String toString() {
        return "LiveEPGList{" +
                "daylist=" + daylist +
                '}';
    }
}
