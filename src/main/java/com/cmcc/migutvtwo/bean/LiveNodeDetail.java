/*
 * Keeps one node with an id, a name, a picture and a list of LiveNodeItem children, plus a
 * selection flag that toString leaves out. In this class pic has no accessor and contList has no
 * setter.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * 栏目列表。
 */
public class LiveNodeDetail extends ErrorMessage {
    private String id;
    private String name;
    private String pic;
    private List<LiveNodeItem> contList;
    /**
     * Starts false and changes here only through setSel, so the selection state lives on this
     * node, not on its child items.
     */
    private boolean isSel = false;

    @Override
    public String toString() {
        return "LiveNodeDetail{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", contList=" + contList +
                '}';
    }

    public List<LiveNodeItem> getContList() {
        return contList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
