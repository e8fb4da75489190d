/*
 * Groups a title, a date string, an istoday value and a list of LiveEPGItem entries; the class and
 * its items both implement Serializable. Only toString does more than read or write a field.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveEPGDetail implements Serializable{

    private String title;
    private String datestr;
    /**
     * A String, not a boolean, so checks must compare text; no allowed values are defined here.
     */
    private String istoday;
    /**
     * Starts as an empty ArrayList, so getDetails is non-null until setDetails replaces it, and
     * callers can add items straight to the returned list.
     */
    private List<LiveEPGItem> details = new ArrayList<>();

    public String getDatestr() {
        return datestr;
    }

    public List<LiveEPGItem> getDetails() {
        return details;
    }

    public String getIstoday() {
        return istoday;
    }

    public String getTitle() {
        return title;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setDetails(List<LiveEPGItem> details) {
        this.details = details;
    }

    public void setIstoday(String istoday) {
        this.istoday = istoday;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Quotes the three strings and renders details through each LiveEPGItem's own toString.
     */
    @Override
    public String toString() {
        return "LiveEPGDetail{" +
                "title='" + title + '\'' +
                ", datestr='" + datestr + '\'' +
                ", istoday='" + istoday + '\'' +
                ", details=" + details +
                '}';
    }
}
