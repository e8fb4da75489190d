/*
 * Recycler adapter base that adds an isLoading flag, which is cleared whenever setItems replaces
 * the list.
 */
package com.cmcc.migutvtwo.ui.base;

import android.content.Context;

import java.util.List;

public abstract class BaseListAdapter2<T> extends BaseRecyclerAdapter<T> {

    protected boolean isLoading = false;

    public BaseListAdapter2(Context context) {
        super(context);
    }


    @Override
    public void setItems(List<T> list) {
        // A null list is ignored and leaves isLoading as it was.
        if (list != null) {
            isLoading = false;
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
