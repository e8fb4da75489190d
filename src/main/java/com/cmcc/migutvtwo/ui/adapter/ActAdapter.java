/*
 * Shows a list of Centre entries as fixed-size cards in a RecyclerView, each with an image, a
 * status badge, an optional subtitle, a title and a date range. The constructor works out one card
 * size from the screen width and stores it in fields. Each new holder applies that size to the
 * first child of its inflated row. Binding fills the views from the entry at that position and
 * sets a click listener that opens the entry's page through ProgramNavigator.openWebPage.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.Centre;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActAdapter extends BaseRecyclerAdapter<Centre> {

    private Context context10;
    private int itemWidth = 0;
    private int padding = 0;
    private int itemHeight = 0;

    public ActAdapter(Context context) {
        super(context);
        this.context10 = context;
        // Example: if 12dp converts to 36px on a 1080px-wide screen, the card is 1080 - 72 =
        // 1008px wide and (int)(1008 * 0.67) = 675px tall. That keeps the image at roughly a 3:2
        // ratio with 12dp left on each side.
        padding = NetworkUtils.dpToPx(context, 12.0F);
        itemWidth = ScreenUtil.getScreenWidth(context) - padding * 2;
        itemHeight = (int) (itemWidth * 0.67);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params resolve, but it is not
        // attached, because the RecyclerView adds it itself.
        return new ActHodler(LayoutInflater.from(context10).inflate(R.layout.item_act, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ActHodler hodler = (ActHodler) holder;
        final Centre centre = getItem(position);
        if (centre != null) {
            if (!TextUtils.isEmpty(centre.getImg())) {
                hodler.imgView.setImageURI(Uri.parse(centre.getImg()));
            } else {
                // Holders are recycled, so an entry without an image has to clear the view
                // explicitly. Otherwise it would keep the previous entry's picture.
                hodler.imgView.setImageURI(null);
            }

            //活动标签设置
            hodler.mark.setImageDrawable(null);
            // The badge was cleared just above, so a status that equals none of the three flags
            // leaves the row with no badge.
            if (UrlConfig.flagZero.equals(centre.getStatus())) {
                hodler.mark.setImageResource(R.drawable.act_playing);
            }
            if (UrlConfig.flagOne.equals(centre.getStatus())) {
                hodler.mark.setImageResource(R.drawable.act_start);
            }
            if (UrlConfig.flagTwo.equals(centre.getStatus())) {
                hodler.mark.setImageResource(R.drawable.act_end);
            }

            //活动子标题设置
            if (TextUtils.isEmpty(centre.getSubtitle())) {
                // GONE, rather than an empty text, removes the subtitle's space from the card.
                hodler.act_subtitle.setVisibility(View.GONE);
            } else {
                hodler.act_subtitle.setText(centre.getSubtitle());
                hodler.act_subtitle.setVisibility(View.VISIBLE);
            }

            //活动名称
            hodler.act_title.setText(centre.getTitle());

            // Only the first 10 characters of each time are shown, with dashes turned into dots. A
            // value shaped "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd", and the row shows
            // "start-end". A time that is missing or shorter than 10 characters blanks the whole
            // range.
            String starttime = centre.getStarttime();
            String endtime = centre.getEndtime();

            //活动时间
            if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)
                    && starttime.length() >= 10 && endtime.length() >= 10) {
                hodler.act_time.setText(
                        starttime.substring(0, 10).replace("-", ".") + "-" +
                        endtime.substring(0, 10).replace("-", ".")
                );
            } else {
                // Cleared rather than left alone, so a recycled holder never shows another entry's
                // dates.
                hodler.act_time.setText("");
            }

            // The listener captures this bind's final centre and is replaced on every bind, so a
            // recycled row always opens the entry it currently shows.
            hodler.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgramNavigator.openWebPage(v.getContext(), centre.getParticularurl(), centre.getTitle(),centre.getParticulartype());
                }
            });

        }
    }


    /**
     * Holds the bound row views. Its constructor also imposes the card size computed by the
     * adapter, which is why it is an inner class rather than a static one.
     */
    class ActHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.layout_view)
        LinearLayout item_view;
        @Bind(R.id.img_box)
        SimpleDraweeView imgView;
        @Bind(R.id.mark)
        ImageView mark;
        @Bind(R.id.act_subtitle)
        TextView act_subtitle;
        @Bind(R.id.act_title)
        TextView act_title;
        @Bind(R.id.act_time)
        TextView act_time;

        public ActHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Assumes the inflated root is a ViewGroup whose first child is the card. Its params
            // are changed before the row is ever laid out, so the first layout pass already uses
            // the new width and height.
            View layout_view = ((ViewGroup) itemView).getChildAt(0);
            layout_view.getLayoutParams().width = itemWidth;
            layout_view.getLayoutParams().height = itemHeight;
        }
    }

}
