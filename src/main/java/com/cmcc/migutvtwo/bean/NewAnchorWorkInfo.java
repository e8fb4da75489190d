/*
 * Adds a list of SampleReelsEntity to NewNetWorkMsg. The list is null until setData runs.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class NewAnchorWorkInfo extends NewNetWorkMsg {
    private List<SampleReelsEntity> data;

    public List<SampleReelsEntity> getData() {
        return this.data;
    }

    public void setData(List<SampleReelsEntity> data2) {
        this.data = data2;
    }
}
