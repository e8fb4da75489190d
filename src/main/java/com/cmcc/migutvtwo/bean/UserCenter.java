/*
 * Describes one row of a list: an item type, an int icon value and a title. The four constants
 * give the type values 0 to 3, but the constructor and setItemType accept any int, so nothing
 * rejects an out-of-range type.
 */
package com.cmcc.migutvtwo.bean;

public class UserCenter {
    /**
     * Row kinds numbered 0 to 3 in declaration order; a switch on getItemType needs a branch per
     * value to handle every kind.
     */
    public static final int CENTER_HEADER = 0;
    public static final int CENTER_TITLE = 1;
    public static final int CENTER_ITEM = 2;
    public static final int CENTER_END = 3;

    private int itemType;
    private int itemIcon;
    private String title;

    public UserCenter(int itemType, int itemIcon, String title) {
        this.itemType = itemType;
        this.itemIcon = itemIcon;
        this.title = title;
    }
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
