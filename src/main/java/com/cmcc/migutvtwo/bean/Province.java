package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;

/** A province of the place picker with its cities. */
public class Province {
    private String areaId;
    private String areaName;
    private ArrayList<City> cities = new ArrayList<City>();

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
