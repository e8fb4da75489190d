/*
 * Holds one isLoadMore flag, false by default, with a getter and a setter.
 */
package com.cmcc.migutvtwo.bean;

public class GuessResultBean {
    private boolean isLoadMore = false;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }
}
