/*
 * Holds one row of the home list in one of two shapes. A list row has an id, its items and an
 * optional live flag. A header row has an icon, a title and the type and "other" labels. Each
 * getter returns its field as it was set, or null when that constructor did not set it.
 */
package com.cmcc.migutvtwo.model;

import java.util.List;

/**
 * A row of the legacy home list; its id ("banner", "title", "channel", "program", "hot", "tv")
 * picks the block view that shows it.
 */
public class HomeChannelItem {
    private String id;
    /**
     * A raw list whose element type is not fixed here; it stays null for header rows.
     */
    private List items;
    private boolean live;
    private String title;
    private String icon;
    private String typename;
    private String othername;
    private String othertype;
    private String des;
    private String desicon;
    private String time;
    private String timeicon;

    public HomeChannelItem(String id, List items) {
        this.id = id;
        this.items = items;
    }
    
    /**
     * With the two-argument form, live stays false.
     */
    public HomeChannelItem(String id, List items, boolean live) {
        this(id, items);
        this.live = live;
    }
    
    public HomeChannelItem(String id, List items, boolean live, boolean more) {
        this(id, items, live);
    }
    
    /**
     * A header row: items stays null and live stays false.
     */
    public HomeChannelItem(String id, String icon, String title, String typename, String othername,
                           String othertype) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.typename = typename;
        this.othername = othername;
        this.othertype = othertype;
    }

    public String getId() {
        return id;
    }

    public List getItems() {
        return items;
    }

    public boolean isLive() {
        return live;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTypename() {
        return typename;
    }

    public String getOthername() {
        return othername;
    }

    public String getOthertype() {
        return othertype;
    }

    public String getDes() {
        return des;
    }

    public String getDesicon() {
        return desicon;
    }

    public String getTime() {
        return time;
    }

    public String getTimeicon() {
        return timeicon;
    }
}
