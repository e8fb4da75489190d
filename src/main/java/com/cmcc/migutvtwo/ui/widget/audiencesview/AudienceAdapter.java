/*
 * Binds a list of AudienceModel items to RecyclerView rows, each showing a 40dp avatar and a level
 * label. onCreateViewHolder and onBindViewHolder only delegate to the public createHolder and
 * bindHolder. createHolder inflates list_item_audience and caches its two child views on the
 * holder; bindHolder fills them from the item at the given position. The list is held by reference
 * and replaced through setAudiences, which redraws every row, and avatar clicks go to the one
 * listener passed in at construction.
 */
package com.cmcc.migutvtwo.ui.widget.audiencesview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.AudienceModel;
import com.cmcc.migutvtwo.ui.LivePlayerActivity;
import com.cmcc.migutvtwo.ui.LiveRecorderActivity;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> {


    private LayoutInflater inflater;
    private Context context;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private List<AudienceModel> audiences = new ArrayList<AudienceModel>();
    private View.OnClickListener clickListener;

    public AudienceAdapter(Context context, List<AudienceModel> audiences, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.audiences = audiences;
        this.context = context;
        // Width and height share one value, 40dp converted to pixels for this context, which is
        // the resize target for every avatar load.
        imageHeight = imageWidth = DensityUtil.dpToPx(context, 40.0f);
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return audiences.size();
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position) {
        bindHolder(holder, position);

    }

    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public void bindHolder(AudienceViewHolder holder, int position) {
        if (audiences.size() > 0) {
            AudienceModel item = audiences.get(position);
            if (item != null) {
                // Tagging the avatar with its item lets the shared click listener read which
                // audience member the tapped view belongs to.
                holder.avatar.setTag(item);
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    Uri uri = Uri.parse(item.getImgUrl());
                    ImageUtils2.loadDraweeImageResized(holder.avatar, uri, imageWidth, imageHeight);
                } else {
                    Uri uri = Uri.parse("");
                    ImageUtils2.loadDraweeImageResized(holder.avatar, uri, imageWidth, imageHeight);
                }
                // Items with no level show the fixed label "0级".
                if (!TextUtils.isEmpty(item.getLevel())) {
                    holder.levelText.setText(item.getLevel());
                } else {
                    holder.levelText.setText("0级");
                }
            }
        }
    }


    public void setAudiences(List<AudienceModel> audiences) {
        this.audiences = audiences;
        notifyDataSetChanged();
    }

    public AudienceViewHolder createHolder(ViewGroup parent, int viewType) {
        AudienceViewHolder viewHolder;
        View itemView;
        itemView = inflater.inflate(R.layout.list_item_audience, parent, false);
        viewHolder = new AudienceViewHolder(itemView);
        viewHolder.avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_head);
        viewHolder.levelText = (TextView) itemView.findViewById(R.id.tv_level);
        // The listener is attached only when the adapter was built with a LiveRecorderActivity or
        // LivePlayerActivity context. With any other context, or a row layout without img_head,
        // avatars get no listener.
        if (context instanceof LiveRecorderActivity) {
            if (viewHolder.avatar != null) {
                viewHolder.avatar.setOnClickListener(clickListener);
            }
        } else if (context instanceof LivePlayerActivity) {
            if (viewHolder.avatar != null) {
                viewHolder.avatar.setOnClickListener(clickListener);
            }
        }
        return viewHolder;
    }


    /**
     * Holds the avatar and level views found once in createHolder, so binding does not search the
     * row again.
     */
    public static class AudienceViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView levelText;

        public AudienceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
