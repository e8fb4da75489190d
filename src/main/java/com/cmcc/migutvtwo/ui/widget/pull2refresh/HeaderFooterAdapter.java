/*
 * Wraps a RecyclerView adapter so that header views come before its items and footer views come
 * after them. Positions split into three ranges. Header positions map to view type -1, the wrapped
 * adapter's items keep their own types, and positions past those items map to -2.
 * onCreateViewHolder, onBindViewHolder and getItemId each shift a position by the header count
 * before passing it to the wrapped adapter.
 */
package com.cmcc.migutvtwo.ui.widget.pull2refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * A shared list that stands in for a null header or footer list, so that list's count reads
     * zero.
     */
    static final ArrayList<View> EMPTY_VIEWS = new ArrayList<View>();
    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;
    private RecyclerView.Adapter adapter;
    private int lastPosition;

    public HeaderFooterAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews,
                                     RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (headerViews == null)
            this.headerViews = EMPTY_VIEWS;
        else
            this.headerViews = headerViews;
        if (footerViews == null)
            this.footerViews = EMPTY_VIEWS;
        else
            this.footerViews = footerViews;
    }

    @Override
    public int getItemCount() {
        return adapter != null ? getHeadersCount() + getFootersCount() + adapter.getItemCount() : getHeadersCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        lastPosition = position;
        int heads = getHeadersCount();
        int type;
        if (position < heads) {
            type = -1;
        } else {
            // Example: one header, five items and one footer give seven positions. Position 0 gets
            // type -1, and positions 1 to 5 take the types of items 0 to 4. Position 6 gives
            // 6-1=5, which is not below 5, so it gets -2.
            type = position - heads;
            if (adapter == null || type >= adapter.getItemCount()) {
                type = -2;
            } else {
                type = adapter.getItemViewType(type);
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every header position shares type -1, so the holder is built from the first header view,
        // given the parent's layout params.
        if (viewType == -1 && headerViews.get(0) != null) {
                View view = headerViews.get(0);
                view.setLayoutParams(parent.getLayoutParams());
                holder = new HeaderViewHolder(view);
        } else if (viewType == -2 && footerViews.get(0) != null) {
            View view = footerViews.get(0);
            view.setLayoutParams(parent.getLayoutParams());
            holder = new HeaderViewHolder(view);
        } else
            holder = adapter.onCreateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int heads = getHeadersCount();
        // Header views get no binding, and footer positions skip binding too because they fail the
        // item-count check below.
        if (position < heads)
            return;
        position = position - heads;
        if (adapter != null && position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        int heads = getHeadersCount();
        if (adapter == null || position < heads) {
            return -1;
        }
        position = position - heads;
        return position < adapter.getItemCount() ? adapter.getItemId(position) : -1;
    }

    public int getHeadersCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    public int getFootersCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
