/*
 * Adds a NewLiveModel payload to NewNetWorkMsg. The payload is null until setData runs.
 */
package com.cmcc.migutvtwo.bean;

public class MoreLiveResponse extends NewNetWorkMsg {
    private NewLiveModel data;

    public NewLiveModel getData() {
        return this.data;
    }

    public void setData(NewLiveModel data2) {
        this.data = data2;
    }
}
