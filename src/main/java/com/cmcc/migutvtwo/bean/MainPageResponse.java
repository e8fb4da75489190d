/*
 * Adds a MainPageBody to whatever NewNetWorkMsg carries. The body stays null until set.
 */
package com.cmcc.migutvtwo.bean;

public class MainPageResponse extends NewNetWorkMsg {
    private MainPageBody body;

    public MainPageBody getBody() {
        return this.body;
    }

    public void setBody(MainPageBody body2) {
        this.body = body2;
    }
}
