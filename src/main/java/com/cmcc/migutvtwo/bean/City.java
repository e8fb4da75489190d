package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;

/** A city of the place picker with its counties. */
public class City {
    private String areaId;
    private String areaName;
    private ArrayList<County> counties = new ArrayList<County>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<County> getCounties() {
        return counties;
    }
}
