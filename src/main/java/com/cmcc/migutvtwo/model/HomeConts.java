/*
 * Holds one home block as deserialized: its labels, its visibility and live flags kept as text,
 * and two programme lists. It has no setters, so all values come from the data.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.HomeProgramItem;
import java.util.List;

/**
 * A block of the legacy home page.
 */
public class HomeConts {
    private String type;
    private String typename;
    private String title;
    private String icon;
    /**
     * Kept as a string rather than a boolean, so readers compare its text.
     */
    private String isvisible;
    private String islive;
    private String othername;
    private String othertype;
    /**
     * The block's main programmes; hots is a separate list of the same item type.
     */
    private List<HomeProgramItem> conts;
    private List<HomeProgramItem> hots;

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsvisible() {
        return isvisible;
    }

    public String getIslive() {
        return islive;
    }

    public String getOthername() {
        return othername;
    }

    public String getOthertype() {
        return othertype;
    }

    public List<HomeProgramItem> getConts() {
        return conts;
    }

    public List<HomeProgramItem> getHots() {
        return hots;
    }
}
