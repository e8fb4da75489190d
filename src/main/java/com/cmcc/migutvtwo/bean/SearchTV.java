/*
 * Holds one page of TV search results: a contents list plus next and previous cursors, a page
 * count and a total, all primitive ints.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class SearchTV {

    /**
     * Primitive ints default to 0, so an absent cursor or total reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int next_cursor;
    private int pageCount;
    private int total_number;
    private int previous_cursor;

    /**
     * Prints all five fields. contents appears through the list's own toString, or as null if it
     * was never set.
     */
    @Override
    public String toString() {
        return "SearchTV{" +
                "next_cursor=" + next_cursor +
                ", pageCount=" + pageCount +
                ", total_number=" + total_number +
                ", previous_cursor=" + previous_cursor +
                ", contents=" + contents +
                '}';
    }

    /**
     * Although it is declared after toString, this is an ordinary instance field. The getter
     * returns the stored list itself, not a copy.
     */
    private List<DocsEntity> contents;

    public int getNext_cursor() {
        return next_cursor;
    }

    public void setNext_cursor(int next_cursor) {
        this.next_cursor = next_cursor;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getPrevious_cursor() {
        return previous_cursor;
    }

    public void setPrevious_cursor(int previous_cursor) {
        this.previous_cursor = previous_cursor;
    }

    public List<DocsEntity> getContents() {
        return contents;
    }

    public void setContents(List<DocsEntity> contents) {
        this.contents = contents;
    }


}
