/*
 * Shows on-demand TV videos from the TvVideoMore list of search results as rows, opening the play
 * page when one is tapped. The row layout, holder and binding steps are the same as in the TvVideo
 * adapter; only the item type differs. onBindViewHolder formats the publish time and duration
 * through SearchTimeChangeHelper. The per-bind click listener captures the item for that position,
 * so a reused holder launches the item it was last bound to.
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
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.dao.SearchTimeChangeHelper;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * TV点播适配器
 */
public class LiveNodeItemListTVVideoMoreAdapter extends BaseRecyclerAdapter<SearchVideoInfo.TvVideoMore> {

    public LiveNodeItemListTVVideoMoreAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_live_search, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        final SearchVideoInfo.TvVideoMore item = getItem(position);
        if (item != null) {
            // The image is set only for a non-empty picture URL; an empty one leaves the view
            // unchanged.
            if (!TextUtils.isEmpty(item.getContentPic())) {
                viewHolder.search_tvvideo_img.setImageURI(Uri.parse(item.getContentPic()));
            }
            viewHolder.search_title.setText(item.getContentName());
            // Both times come from SearchTimeChangeHelper, which turns the raw publish time and
            // duration into display text.
            viewHolder.search_tvvideo_timefabu.setText(SearchTimeChangeHelper.getIntroducedTime(item.getPublishtime()));
            viewHolder.search_tvvideo_time.setText(SearchTimeChangeHelper.getchangetime(item.getDuration()));
            viewHolder.list_item_tvvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The play page opens only when both id and type are non-empty. It is launched
                    // with prdcontId and type and empty start and end strings, because on-demand
                    // videos have no broadcast window.
                    if (!TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getType())) {
                        PlayDetailLauncher.openPlayDetail(context, item.getPrdcontId(), item.getType(), "", "", item.getContentName(), item.getDetail(), item.getContentPic(), "", "");
                    } else {
                        NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
                    }
                }
            });
        }
    }

    /**
     * One row's views; the comments above each field say what it shows.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        //图片
        @Bind(R.id.search_tvvideo_img)
        SimpleDraweeView search_tvvideo_img;
        //标题
        @Bind(R.id.search_title)
        TextView search_title;
        @Bind(R.id.search_tvvideo_time)
        TextView search_tvvideo_time;
        //发布时间
        @Bind(R.id.search_tvvideo_timefabu)
        TextView search_tvvideo_timefabu;
        //item
        @Bind(R.id.list_item_tvvideo)
        RelativeLayout list_item_tvvideo;

        /**
         * The annotated fields are assigned here by ButterKnife.bind, before any call to
         * onBindViewHolder.
         */
        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
