/*
 * Lists LiveNodeItem entries as live program rows that switch between day and night colours and
 * open a detail player on click. The first holder created records the layout's own text colours
 * and divider background. Each bind then either applies fixed night colours or restores those
 * recorded day values. setNightMode only flips a flag, so rows already on screen change only when
 * they are bound again.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveNodeItem;
import com.cmcc.migutvtwo.ui.PlayDetailActivity;
import com.cmcc.migutvtwo.ui.base.BaseListAdapter2;

public class NodeItemsListAdapter extends BaseListAdapter2<LiveNodeItem> {

    private boolean nightMode = false;
    // Day colours as inflated from the row layout, restored when night mode is off.
    private ColorStateList dayTitleColors;
    private ColorStateList dayContentColors;
    private Drawable.ConstantState dayBottomLineBg;

    public NodeItemsListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.node_itemslist_item_layout, parent, false);
        NodeItemsListAdapter$LiveProgramViewHolder holder = new NodeItemsListAdapter$LiveProgramViewHolder(this, itemView);
        // Captured once, from the first inflated row. Every row comes from the same layout, so its
        // starting colours serve for all rows.
        if (dayTitleColors == null) {
            dayTitleColors = holder.tvLiveTitle.getTextColors();
            dayContentColors = holder.content.getTextColors();
            Drawable bg = holder.bottomLine.getBackground();
            // The constant state is kept instead of the drawable, so each row gets its own copy
            // through newDrawable rather than sharing one instance.
            dayBottomLineBg = bg == null ? null : bg.getConstantState();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NodeItemsListAdapter$LiveProgramViewHolder holder = (NodeItemsListAdapter$LiveProgramViewHolder) viewHolder;

        // 直播节目绑定数据
        LiveNodeItem item = getItem(position);
        holder.tvLiveTitle.setText(item.getName());
        holder.content.setText(item.getLivename());
        if (nightMode) {
            holder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.nodeitem_bottomline_bg));
            holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.nodeitem_live_title));
            holder.content.setTextColor(context.getResources().getColor(R.color.nodeitem_live_bottom_txt));
        } else if (dayTitleColors != null) {
            // A new drawable for each row undoes the colour that a night bind set on this recycled
            // divider.
            holder.bottomLine.setBackgroundDrawable(dayBottomLineBg == null ? null : dayBottomLineBg.newDrawable());
            holder.tvLiveTitle.setTextColor(dayTitleColors);
            holder.content.setTextColor(dayContentColors);
        }
        holder.liveProgramRow.setOnClickListener(new LiveRowClickListener(this, item));

    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Opens the row's live item in the detail player. */
    static class LiveRowClickListener implements View.OnClickListener {
        private final NodeItemsListAdapter adapter;
        private final LiveNodeItem item;

        LiveRowClickListener(NodeItemsListAdapter adapter, LiveNodeItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Launches with the adapter's context rather than the view's, passing the item's id as
            // "contid" and its extend1 as "extend1".
            Intent intent = new Intent(adapter.context, PlayDetailActivity.class);
            intent.putExtra("contid", item.getId());
            intent.putExtra("extend1", item.getExtend1());
            adapter.context.startActivity(intent);
        }
    }
}
