/*
 * Holds time, name and num strings, two int markers named current and old, and a selection flag.
 * The selection flag is local state that no other class here sets. Defaults give a fresh item
 * current=0, old=-1, isSelected=false.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

public class LiveEPGItem implements Serializable {

    private String time;
    /**
     * Explicitly 0, the same value an int field gets by default.
     */
    private int current = 0;
    private String name;
    private String num;
    /**
     * Starts at -1 rather than 0, so a reader can tell an item whose old value was never set (-1)
     * from one set to 0.
     */
    private int old = -1;
    private boolean isSelected = false; //是否被选中

    public int getCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public int getOld() {
        return old;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * The parameter is named selected, so the bare isSelected already refers to the field.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Prints all six fields, so a fresh item shows current=0, old=-1 and isSelected=false
     * alongside null strings.
     */
    @Override
    public String toString() {
        return "LiveEPGItem{" +
                "time='" + time + '\'' +
                ", current=" + current +
                ", name='" + name + '\'' +
                ", num='" + num + '\'' +
                ", old=" + old +
                ", isSelected=" + isSelected +
                '}';
    }
}
