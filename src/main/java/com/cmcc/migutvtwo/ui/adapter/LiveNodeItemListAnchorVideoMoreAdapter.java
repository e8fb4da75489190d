/*
 * Fills a RecyclerView with SearchAnchorInfo.AnchorVideoMore replay items, read through
 * BaseRecyclerAdapter.getItem. It uses the same row layout and the same holder shape as the
 * LiveIng adapter. onCreateViewHolder inflates list_item_video_search into an
 * AnchorVideoViewHolder, which ButterKnife fills. onBindViewHolder writes picture, name, detail,
 * publish date and time, and duration into the row. It then hooks a click that opens
 * LivePlayerActivity in replay form when the item has an id, or shows a toast when it does not.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.cmcc.migutvtwo.bean.SearchAnchorInfo;
import com.cmcc.migutvtwo.dao.SearchTimeChangeHelper;
import com.cmcc.migutvtwo.ui.LivePlayerActivity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListAnchorVideoMoreAdapter extends BaseRecyclerAdapter<SearchAnchorInfo.AnchorVideoMore> {

    public LiveNodeItemListAnchorVideoMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params take effect.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_video_search, parent, false);
        RecyclerView.ViewHolder holder = new AnchorVideoViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast since onCreateViewHolder returns this holder type whatever the viewType.
        final LiveNodeItemListAnchorVideoMoreAdapter.AnchorVideoViewHolder videoHolder = (LiveNodeItemListAnchorVideoMoreAdapter.AnchorVideoViewHolder) holder;
        // Declared final for capture by the anonymous listener, which reads the item when clicked.
        final SearchAnchorInfo.AnchorVideoMore item = getItem(position);

        // With a null item nothing is rebound, so the row keeps its previous text, image and
        // listener.
        if (item != null) {
            // An empty picture URL clears whatever image the row showed before.
            if (!TextUtils.isEmpty(item.getContentPic()))
            {
                videoHolder.search_anchorvideo_img.setImageURI(Uri.parse(item.getContentPic()));
            }
            else
            {
                // The (Uri) cast pins the null to the Uri-typed setImageURI overload.
                videoHolder.search_anchorvideo_img.setImageURI((Uri) null);
            }
            videoHolder.search_anchor.setText(item.getContentName());
            videoHolder.search_anchor_title.setText(item.getDetail());
            // One publish time is formatted twice: getIntroducedDateAnchor for the date view,
            // getIntroducedTimeAnchor for the time view.
            videoHolder.search_anchor_text_date.setText(SearchTimeChangeHelper.getIntroducedDateAnchor(item.getPublishtime()));
            videoHolder.search_anchor_text_time.setText(SearchTimeChangeHelper.getIntroducedTimeAnchor(item.getPublishtime()));
            // getchangetime turns the item's duration into the text of search_anchor_time.
            videoHolder.search_anchor_time.setText(SearchTimeChangeHelper.getchangetime(item.getDuration()));

            // Setting a fresh listener on every bind overrides the one left from the row's last
            // item.
            videoHolder.list_item_anchorvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id's presence is tested; the id itself is not among the extras
                    // sent.
                    if (!TextUtils.isEmpty(item.getId()))
                    {
                        Intent intent = new Intent();
                        // These string keys must match what LivePlayerActivity reads; live_replay
                        // is always true and live_sn carries the playback URL.
                        intent.putExtra("extend1", "9");
                        intent.putExtra("live_replay", true);
                        intent.putExtra("live_sn", item.getPlaybackurl());
                        intent.putExtra("live_anchor_id", item.getContentId());
                        intent.putExtra("live_room_id", item.getPrdcontId());
                        intent.setClass(context, LivePlayerActivity.class);
                        context.startActivity(intent);
                    }
                    else{
                        // Items with an empty id show this toast and do not open the player.
                        NetworkUtils.showToast(context,"该节目异常看看别的节目吧");
                    }
                }
            });


        }
    }

    /**
     * Inner class with package-private fields, which lets the generated binder in this package
     * write them.
     */
    public class AnchorVideoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_anchorvideo_img)
        SimpleDraweeView search_anchorvideo_img;
        @Bind(R.id.search_anchor_time)
        TextView search_anchor_time;
        @Bind(R.id.search_anchor)
        TextView search_anchor;
        @Bind(R.id.search_anchor_title)
        TextView search_anchor_title;
        @Bind(R.id.search_anchor_text_date)
        TextView search_anchor_text_date;
        @Bind(R.id.search_anchor_text_time)
        TextView search_anchor_text_time;
        @Bind(R.id.list_item_anchorvideo)
        RelativeLayout list_item_anchorvideo;

        public AnchorVideoViewHolder(View itemView) {
            super(itemView);
            // Called after super has stored itemView; it either fills every field or throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
