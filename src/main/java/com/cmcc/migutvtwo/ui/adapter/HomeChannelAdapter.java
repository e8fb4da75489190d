/*
 * Shows home-screen channels as tiles, each with a drawable icon and a name. A tile tap reports a
 * channel number to an optional ChannelClickListener. Each row is inflated from home_channel_item,
 * its views are bound by ButterKnife, and onBindViewHolder fills them from the HomeChannel at that
 * position.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeChannel;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class HomeChannelAdapter extends BaseRecyclerAdapter<HomeChannel> {

    /**
     * Optional. Taps are ignored while it is null.
     */
    private ChannelClickListener listener;

    public interface ChannelClickListener {
        void onChannelClick(int channel);
    }

    protected HomeChannelAdapter() {
        super(null);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView tvTitle;
        @Bind(R.id.img)
        ImageView ivImg;
        @Bind(R.id.item_layout)
        LinearLayout item_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_channel_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The channel's image value is used as a drawable resource id, not as a URL.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        HomeChannel channel = items.get(position);
        if (viewHolder.ivImg != null) {
            viewHolder.ivImg.setImageResource(channel.getImg());
        }
        if (viewHolder.tvTitle != null) {
            // An empty name is set to empty text, so a recycled tile does not keep the previous
            // title.
            if (!TextUtils.isEmpty(channel.getName())) {
                viewHolder.tvTitle.setText(channel.getName());
            } else {
                viewHolder.tvTitle.setText("");
            }
        }
        if (viewHolder.item_layout!=null) {
            viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The reported channel is the bound position plus 2, so position 0 reports
                        // channel 2 and position 3 reports channel 5. The position is captured at
                        // bind time, not read at click time.
                        listener.onChannelClick(position+2);
                    }
                }
            });
        }
    }
}
