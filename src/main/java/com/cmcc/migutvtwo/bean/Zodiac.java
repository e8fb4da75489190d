package com.cmcc.migutvtwo.bean;

/**
 * Read-only choice item: a text label and whether it is selected.
 */
public class Zodiac {
    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
