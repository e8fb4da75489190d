/*
 * Abstract base for paged responses: it adds cursor and total counters to the fields inherited
 * from ErrorMessage and leaves the page content to subclasses.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.ErrorMessage;

public abstract class PageMessage extends ErrorMessage {
    /**
     * All four counters are primitive ints, so a missing value reads as 0 rather than null and
     * cannot be told apart from an explicit zero.
     */
    private int next_cursor;
    private int previous_cursor;
    private int total_columns;
    private int total_number;

    public int getNext_cursor() {
        return next_cursor;
    }

    public int getPrevious_cursor() {
        return previous_cursor;
    }

    public int getTotal_columns() {
        return total_columns;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setNext_cursor(int next_cursor) {
        this.next_cursor = next_cursor;
    }

    public void setPrevious_cursor(int previous_cursor) {
        this.previous_cursor = previous_cursor;
    }

    public void setTotal_columns(int total_columns) {
        this.total_columns = total_columns;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

}
