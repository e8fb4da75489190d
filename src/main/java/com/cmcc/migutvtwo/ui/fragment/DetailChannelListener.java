/*
 * When an entry in the left list is tapped, marks only that entry, records its index on the
 * fragment and loads its programmes into the right list.
 */
package com.cmcc.migutvtwo.ui.fragment;

import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeDetailsListAdapter;

import java.util.List;

/**
 * Selecting an entry of ChannelFragment's left list marks it and shows its programmes on the right.
 */
class DetailChannelListener implements LiveNodeDetailsListAdapter.NodeClickListener {
    private final ChannelFragment fragment;

    DetailChannelListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNodeClick(int position) {
        fragment.detailSelectedIndex = position;
        List<LiveNodeDetail_New.BodyBean> groups = fragment.detailChannelAdapter.getItems();
        // Clears every other entry so only the tapped one is marked.
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setSel(i == position);
        }
        fragment.detailChannelAdapter.notifyDataSetChanged();
        if (fragment.nodeItemsAdapter != null) {
            // Assumes shownDetails has the same order as the adapter's items, with the same
            // positions.
            fragment.nodeItemsAdapter.setItems(fragment.shownDetails.get(position).getContList());
        }
    }
}
