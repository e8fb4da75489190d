/*
 * Pairs one page of CardResInteraction items with page and totalpage counters. A new instance
 * holds an empty list and zeros.
 */
package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;
import java.util.List;

public class NewResInteraction {
    /**
     * Initialized to an empty list, so getData is non-null unless setData(null) is called. The
     * getter hands back the live list, not a copy.
     */
    private List<CardResInteraction> data = new ArrayList();
    private int page;
    private int totalpage;

    public List<CardResInteraction> getData() {
        return this.data;
    }

    public int getPage() {
        return this.page;
    }

    public int getTotalpage() {
        return this.totalpage;
    }

    public void setData(List<CardResInteraction> data2) {
        this.data = data2;
    }

    public void setPage(int page2) {
        this.page = page2;
    }

    public void setTotalpage(int totalpage2) {
        this.totalpage = totalpage2;
    }
}
