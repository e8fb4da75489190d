/*
 * Fills a RecyclerView with program rows for a live channel, using ChannelListBean items kept by
 * BaseRecyclerAdapter. onCreateViewHolder inflates the row layout, and LiveProgramViewHolder binds
 * its views through ButterKnife. onBindViewHolder then copies the publisher logo, publisher name
 * and title into the row. When ChannelNewActivity.channelLoaded is set, it also writes a start-end
 * time range. Finally it attaches a click handler that either shows a toast or opens the program
 * through PlayDetailLauncher.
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
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.ChannelNewActivity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述:直播节目单列表
 */
public class LiveNodeItemsListAdapter extends BaseRecyclerAdapter<LiveNodeDetail_New.BodyBean.ChannelListBean> {
    public LiveNodeItemsListAdapter(Context context) {
        super(context);
    }

    /**
     * Non-static inner class whose annotated fields are filled by ButterKnife.bind in the
     * constructor and read by onBindViewHolder.
     */
    public class LiveProgramViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdvLiveLogo)
        SimpleDraweeView sdvLiveLogo;
        @Bind(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.text_time)
        TextView text_time;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;

        public LiveProgramViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_live_node_item, parent, false);
        return new LiveProgramViewHolder(view);
    }

    /**
     * Takes characters 8–9 as hours and 10–11 as minutes, so a string whose characters 8–11 are
     * "2030" yields "20:30". Input shorter than 12 characters throws
     * StringIndexOutOfBoundsException.
     */
    public String formatPlaybackTime(String time) {
        return time.substring(8, 10) + ":" + time.substring(10, 12);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates LiveProgramViewHolder.
        final LiveProgramViewHolder h = (LiveProgramViewHolder) holder;
        final LiveNodeDetail_New.BodyBean.ChannelListBean item = getItem(position);
        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }
        // An empty image URL clears the logo view.
        if (!TextUtils.isEmpty(item.getPublisherImg())) {
            h.sdvLiveLogo.setImageURI(Uri.parse(item.getPublisherImg()));
        } else {
            h.sdvLiveLogo.setImageURI((Uri) null);
        }
        h.tvLiveTitle.setText(item.getPublisherName());
        h.content.setText(item.getTitle());
        // When the flag is false, text_time's visibility and text are left as they were.
        if (ChannelNewActivity.channelLoaded) {
            h.text_time.setVisibility(View.VISIBLE);
            // The range is built only when the begin value has exactly 14 characters. Otherwise
            // the time text is cleared.
            if (item.getPlaybackbegin().length() == 14) {
                h.text_time.setText(formatPlaybackTime(item.getPlaybackbegin()) + "-" + formatPlaybackTime(item.getPlaybackend()));
            } else {
                h.text_time.setText("");
            }
        }
        // The listener captures this bind's final item, so each rebind replaces it with one for
        // the current item.
        h.liveProgramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both id and type must be non-empty before launching; otherwise the user only
                // sees a toast.
                if (TextUtils.isEmpty(item.getId()) || TextUtils.isEmpty(item.getType())) {
                    NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
                } else {
                    PlayDetailLauncher.launch(context, item, false);
                }
            }
        });
    }
}
