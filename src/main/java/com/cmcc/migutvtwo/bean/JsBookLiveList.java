/*
 * Adds a list of BookLiveEPGItem entries to the fields inherited from JsCommonModel; the list
 * starts as an empty ArrayList, so getData returns a non-null list until setData stores something
 * else.
 */
package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;
import java.util.List;

public class JsBookLiveList extends JsCommonModel {


    private List<BookLiveEPGItem> data = new ArrayList<>();

    public List<BookLiveEPGItem> getData() {
        return data;
    }

    /**
     * Replaces the reference rather than copying, so the caller's list becomes this bean's list,
     * and null is accepted.
     */
    public void setData(List<BookLiveEPGItem> data) {
        this.data = data;
    }
}
