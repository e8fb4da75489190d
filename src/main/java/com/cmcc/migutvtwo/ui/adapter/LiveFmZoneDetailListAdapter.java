/*
 * Lists the channels of one FM zone in a RecyclerView, one row per channel entity.
 * onCreateViewHolder inflates the row. onBindViewHolder shows the subtitle as the title and the
 * channel title, formatted into a string resource, as the content, each with a fixed fallback when
 * empty. When an ItemClickListener is set, each bound row reports clicks with its position.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class LiveFmZoneDetailListAdapter extends BaseRecyclerAdapter<LiveNodeDetail_New.BodyBean.ChannelListBean> {

    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The base adapter gets no context, so inflation and resource lookups use the parent's or the
     * row's own context instead.
     */
    protected LiveFmZoneDetailListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_fm_zone_detail_item, parent, false);
        return new LiveProgramViewHolder(view);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveProgramViewHolder viewHolder = (LiveProgramViewHolder) holder;
        LiveNodeDetail_New.BodyBean.ChannelListBean channelListBean = getItem(position);
        if (viewHolder.tvLiveTitle != null) {
            if (TextUtils.isEmpty(channelListBean.getSubtitle())) {
                viewHolder.tvLiveTitle.setText("未知");
            } else {
                viewHolder.tvLiveTitle.setText(channelListBean.getSubtitle());
            }
        }
        // The fallback below applies only if this formatted text comes out empty.
        String content = String.format(viewHolder.itemView.getContext().getResources().getString(R.string.item_live_fm_detail),channelListBean.getTitle());
        if (viewHolder.content != null) {
            if (TextUtils.isEmpty(content)) {
                viewHolder.content.setText("未知");
            } else {
                viewHolder.content.setText(content);
            }
        }
        // The listener is checked at bind time, so one set after rows are bound reaches only rows
        // bound afterwards. The click reports the position captured when the row was bound.
        if (listener != null && viewHolder.itemView != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public class LiveProgramViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @Bind(R.id.content)
        TextView content;

        /**
         * Holds the same view as the inherited itemView and is set before the fields are bound.
         */
        View itemView;
        public LiveProgramViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
