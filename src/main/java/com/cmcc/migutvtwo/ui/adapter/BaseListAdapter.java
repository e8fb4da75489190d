/*
 * Backs a list-style Android adapter with an in-memory list. addAll appends and then calls
 * notifyDataSetChanged, and replaceAll clears the list and reuses addAll. getCount, getItem and
 * getItemId answer from that list, leaving getView to subclasses.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<>();
    protected ViewGroup parent;
    private int pendingIndex = 0;

    public ViewGroup setParent(ViewGroup parent) {
        return this.parent = parent;
    }

    public void addAll(Collection<T> collection) {
        addAll(collection, false);
    }

    /**
     * Copies element by element into items. With isClear the source is emptied afterwards; an
     * unmodifiable source only logs its UnsupportedOperationException, so the copied items stay.
     */
    public void addAll(Collection<T> collection, boolean isClear) {
        if (items != null && collection != null && !collection.isEmpty()) {
            for (T t : collection) {
                items.add(t);
            }
            if (isClear) {
                try {
                    collection.clear();
                } catch (UnsupportedOperationException e) {
                    Log.w(getClass().getSimpleName(), "UnsupportedOperationException", e);
                }
            }
        }
        // Runs even when nothing was copied, so replaceAll with an empty collection still
        // refreshes the view.
        notifyDataSetChanged();
    }

    public void replaceAll(Collection<T> collection) {
        if (items != null) {
            items.clear();
            addAll(collection);
        }
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
