package com.cmcc.migutvtwo.ui.widget.live;

import com.cmcc.migutvtwo.bean.LiveDetail;
import com.cmcc.migutvtwo.bean.LiveDetailSourceItem;

import java.util.List;

/**
 * A programme to play, made from its detail: its sources, the one selected, the play address
 * the selected source gave, and the lback token of a replay.
 */
public class LiveItem {

    private final LiveDetail detail;
    private final String lback;
    private Source selectedSource;
    private String playUrl;

    public LiveItem(LiveDetail detail, String lback) {
        this.detail = detail;
        this.lback = lback;
    }

    public LiveDetail getDetail() {
        return detail;
    }

    public String getCId() {
        return detail.getcId();
    }

    public String getCName() {
        return detail.getcName();
    }

    public String getTitle() {
        return detail.getcName();
    }

    public String getPlayCount() {
        return detail.getPlayedCount();
    }

    public String getLback() {
        return lback;
    }

    public List<LiveDetailSourceItem> getSources() {
        return detail.getVideoSource();
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Source getSelectedSource() {
        return selectedSource;
    }

    /** Numbers the source by its place among the sources, from 1. */
    public void setSelectedSource(LiveDetailSourceItem item) {
        selectedSource = new Source(item, getSources().indexOf(item) + 1);
    }

    /** The selected source and its number. */
    public static class Source {
        private final LiveDetailSourceItem item;
        private final int num;

        Source(LiveDetailSourceItem item, int num) {
            this.item = item;
            this.num = num;
        }

        public String getName() {
            return item.getName();
        }

        public String getNum() {
            return String.valueOf(num);
        }
    }
}
