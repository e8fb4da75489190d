package com.cmcc.migutvtwo.bean;

/**
 * EventBus event asking the mine page to show a section.
 */
public class CenterType {
    private int type;

    public CenterType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
