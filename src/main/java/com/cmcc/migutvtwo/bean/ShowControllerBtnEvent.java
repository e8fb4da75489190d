package com.cmcc.migutvtwo.bean;

/**
 * EventBus event that shows or hides the room-manager button.
 */
public class ShowControllerBtnEvent {
    private boolean show;

    public ShowControllerBtnEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
