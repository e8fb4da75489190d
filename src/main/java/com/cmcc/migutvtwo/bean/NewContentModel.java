/*
 * Pairs one page of CardContentModel items with page and totalpage counters. A new instance has an
 * empty list, page 0 and totalpage 0.
 */
package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;
import java.util.List;

public class NewContentModel {
    /**
     * Starts as an empty list, so getData is non-null unless setData(null) is called. The list is
     * returned without a copy, so adding to it changes this model.
     */
    private List<CardContentModel> data = new ArrayList();
    private int page;
    private int totalpage;

    public List<CardContentModel> getData() {
        return this.data;
    }

    public int getPage() {
        return this.page;
    }

    public int getTotalpage() {
        return this.totalpage;
    }

    public void setData(List<CardContentModel> data2) {
        this.data = data2;
    }

    public void setPage(int page2) {
        this.page = page2;
    }

    public void setTotalpage(int totalpage2) {
        this.totalpage = totalpage2;
    }
}
