package com.cmcc.migutvtwo.bean;

/**
 * EventBus event that hides or shows the danmaku layer.
 */
public class EventDanmaku {
    private int type;

    public static final int HIDEDANMAKU = 0;
    public static final int SHOWDANMAKU = 1;
    
    public EventDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
