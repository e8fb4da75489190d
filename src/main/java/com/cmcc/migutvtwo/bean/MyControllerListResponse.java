/*
 * Adds a list of ControllerPersonInfo to NewNetWorkMsg. The list is null until set.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class MyControllerListResponse extends NewNetWorkMsg {
    private List<ControllerPersonInfo> data;

    public List<ControllerPersonInfo> getData() {
        return this.data;
    }

    public void setData(List<ControllerPersonInfo> data2) {
        this.data = data2;
    }
}
