/*
 * Tab state: id and type are fixed at construction, while title and the selected flag can change
 * afterwards through their setters.
 */
package com.cmcc.migutvtwo.bean;

/**
 * A tab of a home or company page.
 */
public class TabModel {
    private String id;
    private String title;
    private int type;
    private boolean selected;

    public TabModel(String id, String title, int type, boolean selected) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.selected = selected;
    }
    
    /**
     * Builds a new ShareDataModel on each call from the current id and title, so a share made
     * after setTitle uses the new title.
     */
    public ShareDataModel createShareDataModel() {
        ShareDataModel model = new ShareDataModel();
        model.setSharePageId(id);
        model.setSharePageTitle(title);
        return model;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
