package com.cmcc.migutvtwo.bean;

/**
 * Bundles an int i with a flashView flag; both come from the constructor and can be changed later
 * through setters.
 */
public class AnchorWorkDel {

    private int i;
    private boolean flashView;

    public AnchorWorkDel(int i, boolean flashView) {
        this.i = i;
        this.flashView = flashView;
    }

    public int getI() {
        return i;
    }

    public boolean isFlashView() {
        return flashView;
    }

    public void setFlashView(boolean flashView) {
        this.flashView = flashView;
    }

    public void setI(int i) {
        this.i = i;
    }
}
