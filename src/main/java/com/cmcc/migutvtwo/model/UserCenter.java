/*
 * Describes one row of a menu: an item type, an int icon value and a title, with the type drawn
 * from the four constants below.
 */
package com.cmcc.migutvtwo.model;

/**
 * 用户中心菜单项
 */
public class UserCenter {
    /**
     * Row type values run from 0 to 3. The constructor and setItemType accept any int, so nothing
     * checks that a type is one of these.
     */
    public static final int CENTER_HEADER = 0;
    public static final int CENTER_TITLE = 1;
    public static final int CENTER_ITEM = 2;
    public static final int CENTER_END = 3;

    /**
     * All three values are set here, and there is no no-argument constructor.
     */
    public UserCenter(int itemType, int itemIcon, String title) {
        this.itemType = itemType;
        this.itemIcon = itemIcon;
        this.title = title;
    }

    private int itemType;
    private int itemIcon;
    private String title;

    public int getItemIcon() {
        return itemIcon;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "UserCenter{" +
                "itemType=" + itemType +
                ", itemIcon=" + itemIcon +
                ", title='" + title + '\'' +
                '}';
    }
}
