/*
 * Shows search results from the base adapter's items as rows with a picture, a title, a start time
 * and a live name. Taps and reaching the end of the list are both reported to one
 * ItemActionListener. The end signal fires from onBindViewHolder whenever the last position is
 * bound, so the caller can load the next page, and it fires again each time that last row is
 * rebound.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.DocsEntity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.FileLogger;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchResultPagerListAdapter extends BaseRecyclerAdapter<DocsEntity> {
    private ItemActionListener listener;

    public SearchResultPagerListAdapter(Context context) {
        super(context);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_local_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder HV = (MyViewHolder) holder;
        if (HV != null && items != null) {
            final DocsEntity entity = items.get(position);
            if (entity != null) {
                HV.title.setText(entity.getContentName());
                // The duration field shows the live name and show_time shows the start time; a
                // null value in either becomes an empty string.
                HV.duration.setText(entity.getLiveName() == null ? "" : entity.getLiveName());
                HV.show_time.setText(entity.getStartTime() == null ? "" : entity.getStartTime());
                // An empty or null picture still sets an empty URI, so the image view is given a
                // URI on every bind.
                if (!TextUtils.isEmpty(entity.getContentPic())) {
                    HV.image.setImageURI(Uri.parse(entity.getContentPic()));
                } else {
                    HV.image.setImageURI(Uri.parse(""));
                }
                HV.search_result_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks do nothing until a listener is set. Once one is set, the item is
                        // fetched again from items at the bound position when the click happens.
                        if (listener != null) {
                            FileLogger.logError("  search    " + entity.toString());
                            listener.onItemClick(items.get(position));
                        }
                    }
                });
            }
            // Binding the last position, for example position 19 of 20 items, signals onReachEnd.
            // It runs even when the entity at that position is null.
            if (position == items.size() - 1) {
                if (listener != null)
                    listener.onReachEnd();
            }
        }

    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick receives the tapped result, and onReachEnd is raised when the final row is
     * bound.
     */
    public static interface ItemActionListener {
        void onItemClick(DocsEntity entity);

        void onReachEnd();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.duration)
        TextView duration;
        @Bind(R.id.layout)
        LinearLayout search_result_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
