package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * Wraps one list of LiveInfo entries with a getter and setter; the list is null until set.
 */
public class AllLiveInfo {


    private List<LiveInfo> allLiveInfo;

    public List<LiveInfo> getAllLiveInfo() {
        return allLiveInfo;
    }

    public void setAllLiveInfo(List<LiveInfo> allLiveInfo) {
        this.allLiveInfo = allLiveInfo;
    }

}
