/*
 * Shows a ranked list of CardContentModel cards in a RecyclerView, each inflated from
 * view_program_rank_card into a HotTVHolder filled by ButterKnife. onBindViewHolder writes the
 * title, rank, avatar, view count and description into the card. Ranks "1", "2" and "3" get
 * navigation_number_color and any other rank gets light_yellow. Avatars load through
 * ImageUtils2.loadDraweeImageWithTag, tagged with the "pageId" string read from PreferenceStore at
 * each bind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.CardContentModel;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListHotAdapter extends BaseRecyclerAdapter<CardContentModel> {

    public LiveNodeItemListHotAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView attaches the card itself, and the parent supplies
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_program_rank_card, parent, false);
        RecyclerView.ViewHolder holder = new HotTVHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotTVHolder itemHolder = (HotTVHolder) holder;
        // Unlike the two video adapters there is no null guard, so getItem must return a non-null
        // model for every position.
        CardContentModel contentModel = getItem(position);
        itemHolder.tvStation.setText(contentModel.getCardTitle());
        //依次是排名，频道台名称，当前播放节目名称，人气/在线观看人数
        String rank = contentModel.getRank();
        itemHolder.tvRank.setText(rank);
        // The test compares strings: "2" gets navigation_number_color, while "02", "10" or a null
        // rank fall to light_yellow. Calling equals on the literals keeps a null rank from
        // throwing.
        if ("1".equals(rank) || "2".equals(rank) || "3".equals(rank))
        {
            // Both branches set a colour, so a recycled card never keeps the previous rank's
            // colour.
            itemHolder.tvRank.setTextColor(this.context.getResources().getColor(R.color.navigation_number_color));
        }
        else
        {
            itemHolder.tvRank.setTextColor(this.context.getResources().getColor(R.color.light_yellow));
        }

        if (!TextUtils.isEmpty(contentModel.getAvatar()))
        {
            // The pageId tag is read from PreferenceStore again on every bind, not cached in the
            // adapter.
            ImageUtils2.loadDraweeImageWithTag(itemHolder.sdZhuboImg, Uri.parse(contentModel.getAvatar()),
                    0, 0,
                    PreferenceStore.instance.getString("pageId"));
        }
        else
        {
            // Both branches use the same loader, sizes and tag; only the URI differs.
            ImageUtils2.loadDraweeImageWithTag(itemHolder.sdZhuboImg, Uri.parse(""),
                    0, 0,
                    PreferenceStore.instance.getString("pageId"));
        }

        // A null or empty view count shows "0"; any other string is shown as given, with no number
        // parsing.
        if (TextUtils.isEmpty(contentModel.getViewNum()))
        {
            itemHolder.tvPeapleNum.setText("0");
        }
        else
        {
            itemHolder.tvPeapleNum.setText(contentModel.getViewNum());
        }
        itemHolder.tvNowProgram.setText(contentModel.getDescription());
    }

    /**
     * Package-private inner class so the generated HotTVHolder binder in this package can assign
     * its fields.
     */
    class HotTVHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.line_sep)
        View lineSep;
        @Bind(R.id.comp_sep)
        View compSep;
        @Bind(R.id.tv_rank)
        TextView tvRank;
        @Bind(R.id.sd_zhubo_img)
        SimpleDraweeView sdZhuboImg;
        @Bind(R.id.tv_station)
        TextView tvStation;
        @Bind(R.id.tv_now_program)
        TextView tvNowProgram;
        @Bind(R.id.rl_content_1)
        RelativeLayout rlContent1;
        @Bind(R.id.tv_peaple_label)
        TextView tvPeapleLabel;
        @Bind(R.id.tv_peaple_num)
        TextView tvPeapleNum;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.content)
        RelativeLayout content;

        public HotTVHolder(View itemView) {
            super(itemView);
            // Fills every bound field, or throws, before the holder is handed back to
            // RecyclerView.
            ButterKnife.bind(this, itemView);
        }
    }
}
