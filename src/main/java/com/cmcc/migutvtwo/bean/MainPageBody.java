/*
 * Read-only page description: an id, a title, a type kept as a string, and the list of TabModel
 * tabs it holds.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class MainPageBody {
    private String id;
    private String title;
    private String type;
    private List<TabModel> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<TabModel> getList() {
        return list;
    }
}
