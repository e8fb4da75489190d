/*
 * Pairs a long timpstamp with an sn string. It has an empty constructor, leaving 0 and null, and a
 * two-argument constructor that sets both.
 */
package com.cmcc.migutvtwo.bean;

public class NoEntraceSnBean {
    private long timpstamp;
    private String sn;

    public NoEntraceSnBean() {
    }

    /**
     * The parameter sn shadows the field, which is why the body writes this.sn. Without this, the
     * assignment would not change the field.
     */
    public NoEntraceSnBean(long timpstamp2, String sn) {
        this.timpstamp = timpstamp2;
        this.sn = sn;
    }

    public String getSn() {
        return this.sn;
    }

    public long getTimpstamp() {
        return this.timpstamp;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimpstamp(long timpstamp2) {
        this.timpstamp = timpstamp2;
    }
}
