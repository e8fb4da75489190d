package com.cmcc.migutvtwo.bean;

/** A county of the place picker (assets/address.txt). */
public class County {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
