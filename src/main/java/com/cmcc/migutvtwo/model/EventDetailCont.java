/*
 * An event that carries either a date strip or one program's EPG details to a screen. The two
 * constructors fill different fields, and type, compared against DETAILDATE (0) or DETAILCONTS
 * (1), tells the receiver which form it holds. curDate, video, lback and liveEPGList are filled
 * only through setters.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.LiveEPGList;
import com.cmcc.migutvtwo.bean.LiveEPGItem;
import com.cmcc.migutvtwo.ui.widget.video.VideoItem;

import java.util.List;

/*更新表的内容*/
public class EventDetailCont {

    /**
     * Null unless setCurDate is called; neither constructor fills it.
     */
    private String curDate;
    private List<String> dates;
    private VideoItem video;
    private String title;
    private String contId;

    private String datestr;
    private List<LiveEPGItem> details;
    private LiveEPGList liveEPGList;


    private int type;
    private String lback;


    /**
     * Stays 0 in the content form; only the date-strip constructor or setCurrentIndicatorLeft
     * changes it.
     */
    private int currentIndicatorLeft = 0;
    /**
     * Static but not final, so these type codes can be reassigned at runtime and all instances see
     * the change.
     */
    public static int DETAILDATE = 0;
    public static int DETAILCONTS = 1;

    /**
     * Date-strip form: sets only the type, the indicator offset and the date list. title, contId and details
     * stay null.
     */
    public EventDetailCont(int type, int currentIndicatorLeft, List<String> dates) {
        this.type = type;
        this.currentIndicatorLeft = currentIndicatorLeft;
        this.dates = dates;
    }

    /**
     * Content form: sets type, id, title, date string and EPG items. dates stays null and
     * currentIndicatorLeft stays 0.
     */
    public EventDetailCont(int type, String contId, String title, String datestr, List<LiveEPGItem> details) {
        this.type = type;
        this.contId = contId;
        this.title = title;
        this.datestr = datestr;
        this.details = details;
    }

    public String getContId() {
        return contId;
    }

    public String getCurDate() {
        return curDate;
    }

    public int getCurrentIndicatorLeft() {
        return currentIndicatorLeft;
    }

    public List<String> getDates() {
        return dates;
    }

    public String getDatestr() {
        return datestr;
    }

    public List<LiveEPGItem> getDetails() {
        return details;
    }

    public String getLback() {
        return lback;
    }

    public LiveEPGList getLiveEPGList() {
        return liveEPGList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public VideoItem getVideo() {
        return video;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setCurrentIndicatorLeft(int currentIndicatorLeft) {
        this.currentIndicatorLeft = currentIndicatorLeft;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setDetails(List<LiveEPGItem> details) {
        this.details = details;
    }

    public void setLback(String lback) {
        this.lback = lback;
    }

    public void setLiveEPGList(LiveEPGList liveEPGList) {
        this.liveEPGList = liveEPGList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(VideoItem video) {
        this.video = video;
    }
}
