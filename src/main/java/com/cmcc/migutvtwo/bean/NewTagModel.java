/*
 * Pairs one page of CardTagModel items with page and totalpage counters. A new instance holds an
 * empty list and zeros.
 */
package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;
import java.util.List;

public class NewTagModel {
    /**
     * Starts empty, so getData is non-null until setData passes null. The returned list is the
     * stored one, so changes to it affect this model.
     */
    private List<CardTagModel> data = new ArrayList();
    private int page;
    private int totalpage;

    public List<CardTagModel> getData() {
        return this.data;
    }

    public int getPage() {
        return this.page;
    }

    public int getTotalpage() {
        return this.totalpage;
    }

    public void setData(List<CardTagModel> data2) {
        this.data = data2;
    }

    public void setPage(int page2) {
        this.page = page2;
    }

    public void setTotalpage(int totalpage2) {
        this.totalpage = totalpage2;
    }
}
