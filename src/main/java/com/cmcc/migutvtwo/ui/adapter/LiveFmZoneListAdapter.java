/*
 * Lists FM zone groups in a RecyclerView, showing each group's title and colouring the selected
 * one. onCreateViewHolder inflates the row. onBindViewHolder sets the title's text and colour from
 * the group entity and, when a listener is present, reports row clicks with the bound position.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class LiveFmZoneListAdapter extends BaseRecyclerAdapter<LiveNodeDetail_New.BodyBean> {

    private ItemClickListener listener;

    /**
     * A null context goes to the base adapter, so inflation uses the parent's context instead.
     */
    protected LiveFmZoneListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_fm_zone_item, parent, false);
        return new LiveFmZoneViewHolder(view);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveFmZoneViewHolder viewHolder = (LiveFmZoneViewHolder) holder;
        LiveNodeDetail_New.BodyBean bodyBean = getItem(position);
        if (viewHolder.tvLiveTitle != null) {
            viewHolder.tvLiveTitle.setText(bodyBean.getGroupTitle());
            // The colour is set on both branches, so a recycled row never keeps an earlier group's
            // selected colour. Because it follows isSel, rows must be rebound after the selection
            // changes.
            if(!bodyBean.isSel()){
                viewHolder.tvLiveTitle.setTextColor(Color.BLACK);
            }else{
                viewHolder.tvLiveTitle.setTextColor(viewHolder.tvLiveTitle.getContext().getResources().getColor(R.color.live_yellow_color));
            }
        }
        // The handler captures the position at bind time. Without a listener, a recycled row keeps
        // whatever click handler it had before.
        if (listener != null && viewHolder.itemView != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public class LiveFmZoneViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        View itemView;

        public LiveFmZoneViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
