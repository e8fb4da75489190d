/*
 * Shows a list of CardContentModel cards, each with a cover picture, a label marking it as live or
 * a replay, and a title. BaseRecyclerAdapter supplies context and getItem. onCreateViewHolder
 * inflates list_item_live_more, and the holder's constructor binds its views. onBindViewHolder
 * then fills them for each position. Tapping the cover first passes the click to the model and
 * then posts a CLOSE_ACTIVITY event on the default EventBus.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.CardContentModel;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListMoreAdapter extends BaseRecyclerAdapter<CardContentModel> {

    public LiveNodeItemListMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_live_more, viewGroup, false);
        MoreViewHolder viewHolder = new MoreViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MoreViewHolder holder = (MoreViewHolder) viewHolder;

        final CardContentModel item = getItem(position);

        // A null item skips every step below, including attaching the click listener.
        if (item != null) {
            //设置视频封面图
            if (!TextUtils.isEmpty(item.getCardCoverUrl())) {
                holder.ic_live_end_pic.setImageURI(Uri.parse(item.getCardCoverUrl()));
            }

            // Only the exact string "0" selects 回看 with the bg_replay background. Any other value,
            // null included, gives 直播 with bg_live.
            if ("0".equals(item.getLiving())) {
                holder.ic_live_end_replay.setText("回看");
                holder.ic_live_end_replay.setBackgroundResource(R.drawable.bg_replay);
            } else {
                holder.ic_live_end_replay.setText("直播");
                holder.ic_live_end_replay.setBackgroundResource(R.drawable.bg_live);
            }

            holder.ic_live_end_title.setText(item.getCardTitle());

            // setOnClickListener replaces any listener from an earlier bind, so a recycled holder
            // acts on the item captured for its current position.
            holder.ic_live_end_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The model's click action runs first; the CLOSE_ACTIVITY event is posted only
                    // after that call returns.
                    item.onCardContentModelClick(context);
                    // broadcast the click as an event
                    de.greenrobot.event.EventBus.getDefault().post(new EventType(EventType.CLOSE_ACTIVITY));
                }
            });
        }


    }

    /**
     * The fields are package-private so that the binder class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ic_live_end_pic)
        SimpleDraweeView ic_live_end_pic;
        @Bind(R.id.ic_live_end_replay)
        TextView ic_live_end_replay;
        @Bind(R.id.ic_live_end_title)
        TextView ic_live_end_title;

        public MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
