package com.cmcc.migutvtwo.bean;

import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

import java.util.List;

/**
 * Carries one of two event kinds, chosen by type: a date switch with an indicator offset and a
 * list of dates, or a programme list with its content id, title, date string and items. Each
 * constructor fills only its own kind's fields, so a reader should check getType against
 * DETAILDATE or DETAILCONTS before reading the rest. The video, curDate, lback and liveEPGList
 * fields are set only through setters.
 */
public class EventDetailCont {
    private int type;
    /**
     * These are plain static ints, 0 and 1, to compare with type. Neither constructor checks the
     * passed type against them.
     */
    public static int DETAILDATE = 0;
    public static int DETAILCONTS = 1;
    //显示指示器左边距
    private int currentIndicatorLeft;
    private List<String> dates;

    private String contId;
    //节目标题
    private String title;
    private String datestr;
    //回看视频信息实体
    private ProgramInfo video;
    //节目回看列表
    private List<LiveEPGItem> details;
    /**
     * Set only by setCurDate, so it is null until that is called.
     */
    private String curDate;
    //当前时间点之前的节目是否可回看
    private String lback;
    //信息实体
    private LiveEPGList liveEPGList;

    /*日期切换构造函数*/
    public EventDetailCont(int type, int currentIndicatorLeft, List<String> dates) {
        // Only the type, the indicator offset and the dates are stored here. Programme fields stay null.
        this.type = type;
        this.currentIndicatorLeft = currentIndicatorLeft;
        // The list is stored by reference, so later changes to the caller's list show through
        // getDates.
        this.dates = dates;
    }

    /*节目列表构造函数*/
    public EventDetailCont(int type, String contId, String title, String datestr, List<LiveEPGItem> details) {
        // Only the type and the programme fields are stored here. dates stays null and the indicator offset
        // stays 0.
        this.type = type;
        this.contId = contId;
        this.title = title;
        this.datestr = datestr;
        // Also stored by reference. The details list is shared with the caller, not copied.
        this.details = details;
    }

    public int getCurrentIndicatorLeft() {
        return currentIndicatorLeft;
    }

    public void setCurrentIndicatorLeft(int currentIndicatorLeft) {
        this.currentIndicatorLeft = currentIndicatorLeft;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ProgramInfo getVideo() {
        return video;
    }

    public void setVideo(ProgramInfo video) {
        this.video = video;
    }

    public List<LiveEPGItem> getDetails() {
        return details;
    }

    public void setDetails(List<LiveEPGItem> details) {
        this.details = details;
    }

    public String getLback() {
        return lback;
    }

    public void setLback(String lback) {
        this.lback = lback;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public LiveEPGList getLiveEPGList() {
        return liveEPGList;
    }

    public void setLiveEPGList(LiveEPGList liveEPGList) {
        this.liveEPGList = liveEPGList;
    }


}
