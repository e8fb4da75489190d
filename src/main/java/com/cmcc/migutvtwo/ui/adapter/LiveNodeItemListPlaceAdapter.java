/*
 * Lists channels from a LiveNodeDetail_New response as cards that show the publisher's picture and
 * name. onCreateViewHolder inflates view_title_newplacecard, and the holder's constructor binds
 * its views. onBindViewHolder fills the views from getItem and puts a click handler on the card's
 * content layout. A click opens the channel through PlayDetailLauncher when the item has both an
 * id and a type; otherwise it shows a toast.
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
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListPlaceAdapter extends BaseRecyclerAdapter<LiveNodeDetail_New.BodyBean.ChannelListBean> {
    public LiveNodeItemListPlaceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_newplacecard, viewGroup, false);

        PlaceViewHolder viewHolder = new PlaceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaceViewHolder holder = (PlaceViewHolder) viewHolder;

        final LiveNodeDetail_New.BodyBean.ChannelListBean item = getItem(position);

        // An empty or null image URL skips setImageURI and leaves the picture view as it was.
        if (!TextUtils.isEmpty(item.getPublisherImg())) {
            holder.sd_work_img.setImageURI(Uri.parse(item.getPublisherImg()));
        }

        holder.tv_title.setText(item.getPublisherName());

        // The listener captures this position's item and replaces any listener left on the
        // recycled layout by an earlier bind.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both id and type must be non-empty. If either is missing, the channel is not
                // opened and a toast is shown instead.
                if (TextUtils.isEmpty(item.getId()) ||
                        TextUtils.isEmpty(item.getType())) {
                    NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
                } else {
                    PlayDetailLauncher.openChannel(context,
                            item,
                            false);
                }
            }
        });

    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sd_work_img)
        SimpleDraweeView sd_work_img;
        @Bind(R.id.tv_title)
        TextView tv_title;

        @Bind(R.id.content)
        LinearLayout content;

        public PlaceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
