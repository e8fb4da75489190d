/*
 * Abstract base that adds paging data to ErrorMessage: next and previous cursors plus two totals,
 * all ints that default to 0 and are held with plain getters and setters.
 */
package com.cmcc.migutvtwo.bean;

/**
 * 分页返回信息抽象基类
 */
public abstract class PageMessage extends ErrorMessage {
    /**
     * Being abstract, the class is used only through subclasses, which inherit these four paging
     * fields and their snake_case accessors.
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
