package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;

public class City {
    private String areaId;
    private String areaName;
    private ArrayList<County> counties;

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
