/*
 * Generic RecyclerView adapter base that keeps items in its own ArrayList and sends a change
 * notification on each mutation; creating and binding view holders is left to subclasses.
 */
package com.cmcc.migutvtwo.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    // 条目数量
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItem(T item) {
        if (item != null) {
            // Appends at the end and notifies only that position: with 3 items, the new one lands
            // at index 3 and notifyItemInserted(3) is sent.
            items.add(items.size(), item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void setItems(List<T> items) {
        // Copies the entries into the adapter's own list, so later changes to the argument do not
        // affect the adapter; null is ignored.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Returns the live list, so changing it directly bypasses the change notifications.
     */
    public List<T> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
