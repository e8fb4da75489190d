/*
 * Serializable page of search results holding SearchResultItem entries, with previous and next
 * cursors and a total.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultList implements Serializable {
    /**
     * The fields have package access, so other classes in this package can read or write them
     * without going through the setters.
     */
    List<SearchResultItem> programs;
    /**
     * The cursors and total are boxed Integers, so they read null when absent. Unboxing a null
     * one, as in int n = getNext_cursor(), throws NullPointerException.
     */
    Integer previous_cursor;
    Integer next_cursor;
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
