/*
 * Plain data object with ten fields: nine strings and alert_time, a java.util.Date. It offers an
 * empty, an id-only and an all-fields constructor plus getters, setters and toString, and does no
 * checks or conversion, so date and time stay separate strings that nothing here links to
 * alert_time.
 */
package com.cmcc.migutvtwo.dao;

import java.util.Date;

/**
 * 直播预约
 */

public class LiveAlert {

    private String id;
    private String num;
    private String date;
    private String time;
    private String title;
    private String contid;
    private String liveName;
    private String extend1;
    /**
     * The only non-string field; toString prints it through Date.toString without quotes, and null
     * if unset.
     */
    private Date alert_time;
    private String type;

    public LiveAlert() {
    }

    /**
     * Leaves the other nine fields null.
     */
    public LiveAlert(String id) {
        this.id = id;
    }

    /**
     * Arguments follow field order: id, num, date, time, title, contid, liveName, extend1,
     * alert_time, type; all but alert_time are strings, so swapping two string arguments still
     * compiles and stores the values in the wrong fields.
     */
    public LiveAlert(String id, String num, String date, String time, String title, String contid, String liveName, String extend1, Date alert_time, String type) {
        this.id = id;
        this.num = num;
        this.date = date;
        this.time = time;
        this.title = title;
        this.contid = contid;
        this.liveName = liveName;
        this.extend1 = extend1;
        this.alert_time = alert_time;
        this.type = type;
    }


    public Date getAlert_time() {
        return alert_time;
    }

    public String getContid() {
        return contid;
    }

    public String getDate() {
        return date;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getId() {
        return id;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAlert_time(Date alert_time) {
        this.alert_time = alert_time;
    }

    public void setContid(String contid) {
        this.contid = contid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each string field is printed inside single quotes, so an unset field shows as 'null',
        // while alert_time is printed unquoted.
        return "LiveAlert{" +
                "id='" + id + '\'' +
                ", num='" + num + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", contid='" + contid + '\'' +
                ", liveName='" + liveName + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", alert_time=" + alert_time +
                ", type='" + type + '\'' +
                '}';
    }
}
