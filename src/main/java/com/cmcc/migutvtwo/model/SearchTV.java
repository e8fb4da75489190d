/*
 * Page of search contents: cursor, page count and total counters plus a list of DocsEntity
 * entries, all set through plain setters.
 */
package com.cmcc.migutvtwo.model;

import java.util.List;

public class SearchTV{

    /**
     * The counters are primitive ints, unlike the Integer counters in SearchResultList, so missing
     * values read as 0 and never as null.
     */
    private int next_cursor;
    private int pageCount;
    private int total_number;
    private int previous_cursor;
    /**
     * The getter returns the stored list itself, so callers receive null when nothing was set.
     */
    private List<DocsEntity> contents;

    public int getNext_cursor() {
        return next_cursor;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotal_number() {
        return total_number;
    }

    public int getPrevious_cursor() {
        return previous_cursor;
    }

    public List<DocsEntity> getContents() {
        return contents;
    }

    public void setNext_cursor(int next_cursor) {
        this.next_cursor = next_cursor;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public void setPrevious_cursor(int previous_cursor) {
        this.previous_cursor = previous_cursor;
    }

    public void setContents(List<DocsEntity> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        // Prints the list through each element's toString, and prints null when the list is unset.
        return "SearchTV{" +
                "next_cursor=" + next_cursor +
                ", pageCount=" + pageCount +
                ", total_number=" + total_number +
                ", previous_cursor=" + previous_cursor +
                ", contents=" + contents +
                '}';
    }
}
