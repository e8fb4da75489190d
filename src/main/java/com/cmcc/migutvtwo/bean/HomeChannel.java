/*
 * A read-only name with an int img that defaults to 0.
 */
package com.cmcc.migutvtwo.bean;

public class HomeChannel {
    private String name;
    private int img;

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
