package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;

public class Province {
    private String areaId;
    private String areaName;
    private ArrayList<City> cities;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<City> getCities() {
        return cities;
    }
}
