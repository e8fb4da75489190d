/*
 * Shows live-show cards in a RecyclerView, one per LiveShowListEntity. Each card is drawn from the
 * first entry of that entity's collection list. The constructor stores the context and computes a
 * full-screen-width 16:9 size. The holder constructor applies that size to the row's first child.
 * onBindViewHolder sets the image, shows a badge when the collection has more than one entry, and
 * sets the title. It turns the numeric status string into a label, color and live icon, and wires
 * a click to ProgramNavigator.openLiveShowList.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveShowAdapter extends BaseRecyclerAdapter<LiveProgramItem.LiveShowListEntity> {
    /**
     * The base class is given null, so inflation and resource lookups go through this field
     * instead.
     */
    private Context adapterContext;
    /**
     * itemWidth and itemHeight are set once in the constructor and read by every LiveShowHodler
     * constructor.
     */
    private int itemWidth;
    private int itemHeight;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(adapterContext).inflate(R.layout.item_liveshow, parent, false);
        LiveShowHodler hodler = new LiveShowHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Safe because onCreateViewHolder only creates LiveShowHodler.
        final LiveShowHodler hodler = (LiveShowHodler) holder;
        // The collection list must be non-empty. A null first entry leaves the row blank.
        if (getItem(position).getCollectionList().get(0) == null) {
            hodler.imgView.setImageURI((Uri) null);
            hodler.icon.setVisibility(View.GONE);
            hodler.liveIcon.setVisibility(View.GONE);
            hodler.text.setText(null);
            hodler.liveStatus.setText(null);
            hodler.item_view.setOnClickListener(null);
            return;
        }
        // Fetches the same first entry that was null-checked above.
        LiveProgramItem.LiveShowListEntity.CollectionListEntity collectionListEntity = getItem(position).getCollectionList().get(0);
        // The image is only replaced when the URL is non-empty.
        if (!TextUtils.isEmpty(collectionListEntity.getImage())) {
            hodler.imgView.setImageURI(Uri.parse(collectionListEntity.getImage()));
        }
        // More than one collection entry marks the card with the collection badge.
        if (getItem(position).getCollectionList().size() > 1) {
            hodler.icon.setImageResource(R.drawable.liveshow_collection);
            hodler.icon.setVisibility(View.VISIBLE);
        } else {
            hodler.icon.setVisibility(View.GONE);
        }
        hodler.text.setText(collectionListEntity.getTitle());
        String status = collectionListEntity.getStatus();
        // -1 stands for missing or unparsable status. Parse failures are swallowed, so "abc"
        // behaves like any status other than 1 or 2.
        int intStatus = -1;
        if (!TextUtils.isEmpty(status)) {
            try {
                intStatus = Integer.parseInt(status);
            } catch (Exception e) {
            }
        }
        // Status 1 gives the reservation label in red with no live icon. Status 2 gives the live
        // label in yellow with the icon shown. Anything else, e.g. "0" or -1, gives the playback
        // label in white.
        if (intStatus == 1) {
            hodler.liveIcon.setVisibility(View.GONE);
            hodler.liveStatus.setText(R.string.status_reservation);
            hodler.liveStatus.setTextColor(adapterContext.getResources().getColor(R.color.live_red_color));
        } else if (intStatus == 2) {
            hodler.liveIcon.setVisibility(View.VISIBLE);
            hodler.liveStatus.setText(R.string.status_live);
            hodler.liveStatus.setTextColor(adapterContext.getResources().getColor(R.color.live_yellow_color));
        } else {
            hodler.liveIcon.setVisibility(View.GONE);
            hodler.liveStatus.setText(R.string.status_lback);
            hodler.liveStatus.setTextColor(adapterContext.getResources().getColor(R.color.umeng_fb_white));
        }
        hodler.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem is evaluated when clicked, using the position captured at bind time, and
                // the whole entity is passed on.
                ProgramNavigator.openLiveShowList(v.getContext(), getItem(position));
            }
        });
    }

    public LiveShowAdapter(Context context) {
        // The base adapter receives no context; adapterContext replaces it.
        super(null);
        adapterContext = context;
        // Full-width 16:9 cards.
        itemWidth = ScreenUtil.getScreenWidth(context);
        // Integer division rounds down, e.g. a 1080-pixel screen gives 1080*9/16 = 607.
        itemHeight = itemWidth * 9 / 16;
    }

    /**
     * Inner (non-static) so it can read the outer adapter's itemWidth and itemHeight.
     */
    class LiveShowHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_view)
        RelativeLayout item_view;
        @Bind(R.id.img_box)
        SimpleDraweeView imgView;
        @Bind(R.id.mark)
        ImageView icon;
        @Bind(R.id.live_status)
        TextView liveStatus;
        @Bind(R.id.tv_fm_ls)
        TextView text;
        @Bind(R.id.live_icon)
        ImageView liveIcon;

        public LiveShowHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row root is assumed to be a ViewGroup. Its first child's layout params are
            // resized before the view is attached, so the new size applies at first layout.
            View view = ((ViewGroup) itemView).getChildAt(0);
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemHeight;
        }

    }
}
