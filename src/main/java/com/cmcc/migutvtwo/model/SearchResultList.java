/*
 * Serializable page of search results: a list of SearchResultItem plus previous and next cursors
 * and a total count.
 */
package com.cmcc.migutvtwo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果数据模型
 */

public class SearchResultList implements Serializable {

    /**
     * The counters are Integer, not int, so they stay null when never set. Unboxing one into an
     * int then throws NullPointerException, so check for null first.
     */
    Integer next_cursor;
    Integer previous_cursor;
    /**
     * Holds SearchResultItem rather than the parent type, so each entry carries the extra result
     * fields.
     */
    List<SearchResultItem> programs;
    Integer total_number;

    public Integer getNext_cursor() {
        return next_cursor;
    }

    public Integer getPrevious_cursor() {
        return previous_cursor;
    }

    public List<SearchResultItem> getPrograms() {
        return programs;
    }

    public Integer getTotal_number() {
        return total_number;
    }

    public void setNext_cursor(Integer next_cursor) {
        this.next_cursor = next_cursor;
    }

    public void setPrevious_cursor(Integer previous_cursor) {
        this.previous_cursor = previous_cursor;
    }

    public void setPrograms(List<SearchResultItem> programs) {
        this.programs = programs;
    }

    public void setTotal_number(Integer total_number) {
        this.total_number = total_number;
    }

    @Override
    public String toString() {
        return "SearchResultList{" +
                "programs=" + programs +
                ", previous_cursor=" + previous_cursor +
                ", next_cursor=" + next_cursor +
                ", total_number=" + total_number +
                '}';
    }
}
