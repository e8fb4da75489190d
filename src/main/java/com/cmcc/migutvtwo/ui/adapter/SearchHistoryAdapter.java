/*
 * Shows search history strings in a list, one text row per entry, with every row sharing one click
 * listener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {
    View.OnClickListener itemClickListener;

    /**
     * A null list keeps the current data. The old list, if a different object, is emptied
     * before the reference is replaced.
     */
    public void updateData(List<String> data) {
        if (data != null) {
            if (this.items != data) {
                this.items.clear();
            }
            this.items = data;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // Reuses the recycled row when given; the text and listener are set on every call, so a
        // reused row never keeps an old entry.
        if (contentView == null) {
            contentView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_search_history, viewGroup, false);
        }
        TextView key = (TextView) contentView.findViewById(R.id.search_list_history_tg);
        key.setText(items.get(i));
        contentView.setOnClickListener(itemClickListener);

        return contentView;
    }
}
