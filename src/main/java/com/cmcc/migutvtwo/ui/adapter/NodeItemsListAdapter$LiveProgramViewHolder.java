/*
 * Holds a live program row's title, content text, clickable row container and bottom divider. The
 * constructor stores the adapter and then has ButterKnife bind the four fields, and
 * NodeItemsListAdapter restyles them for night mode.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class NodeItemsListAdapter$LiveProgramViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_live_title)
    TextView tvLiveTitle;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.live_program_row)
    View liveProgramRow;
    @Bind(R.id.bottomLine1)
    View bottomLine;
    final NodeItemsListAdapter adapter;

    public NodeItemsListAdapter$LiveProgramViewHolder(NodeItemsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
