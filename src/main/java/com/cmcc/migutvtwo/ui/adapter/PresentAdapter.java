/*
 * Lays out gift entries as square grid cells and tracks one selected gift. Binding fills the
 * image, price and corner badge, tags each cell with its position, continuity flag and selected
 * flag, and keeps the cell in itemViews. updateSelection walks those kept cells to show a check
 * badge on the clicked one and restore the others, and records selectedPosition for
 * getSelectedItem.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.Present;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PresentAdapter extends BaseRecyclerAdapter<Present.DataEntity> {
    private Context context;
    /**
     * Every cell ever bound, without duplicates; updateSelection repaints through this list.
     */
    private List<View> itemViews;
    private View.OnClickListener itemClickListener;
    private int itemWidth;
    private int itemHeight;
    /**
     * Position of the selected gift, or -1 when none is selected.
     */
    private int selectedPosition = -1;

    public PresentAdapter(Context context, View.OnClickListener itemClickListener, boolean showFive) {
        super(context);
        this.context = context;
        //需要5列的话要由外界显示指定
        if (!showFive) {
            // Four columns share the full screen width, e.g. 1080 px gives 270 px cells.
            itemWidth = ScreenUtil.getScreenWidth(context) / 4;
        } else {
            /*五列时先减去150dp再均分*/
            itemWidth = (ScreenUtil.getScreenWidth(context) - NetworkUtils.dpToPx(context, 150.0F)) / 5;
        }
        // Height equals width so cells are square; PresentViewHolder applies both.
        itemHeight = itemWidth;
        itemViews = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_present, parent, false);
        PresentViewHolder viewHolder = new PresentViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Every bound view is kept once in itemViews so that updateSelection can repaint it. The three
     * tags are set here and must exist before updateSelection unboxes them.
     */
    public void fillItem(int position, View view) {

        Present.DataEntity dataEntity = this.getItem(position);
        if (dataEntity == null) {
            return;
        }
        SimpleDraweeView presentImg = (SimpleDraweeView) view.findViewById(R.id.present_img);
        TextView presentPriceView = (TextView) view.findViewById(R.id.present_price);
        TextView presentExperience = (TextView) view.findViewById(R.id.present_experience);
        ImageView presentContinuous = (ImageView) view.findViewById(R.id.present_continuous);
        presentExperience.setVisibility(View.GONE);

        String url = dataEntity.getGiftImg();
        if (url == null) {
            // A null image URL becomes an empty string so Uri.parse is never handed null.
            url = "";
        }
        presentImg.setAspectRatio(1.0F);
        presentImg.setImageURI(Uri.parse(url));
        String giftType = dataEntity.getGiftType();
        // Gift type "0" is priced with getGiftExchangeDou and "1" with getGiftExchangeZuan, each
        // with its own icon; any other type shows the error string.
        if ("0".equals(giftType)) {
            presentPriceView.setText("" + dataEntity.getGiftExchangeDou());
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_present_price_dou);
            // setCompoundDrawables draws with the drawable's bounds as set, so the icon is sized
            // here to an 11sp square.
            drawable.setBounds(0, 0, NetworkUtils.spToPx(context, 11.0F), NetworkUtils.spToPx(context, 11.0F));
            presentPriceView.setCompoundDrawables(null, null, drawable, null);

        } else if ("1".equals(giftType)) {
            presentPriceView.setText("" + dataEntity.getGiftExchangeZuan());
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_present_drill);
            drawable.setBounds(0, 0, NetworkUtils.spToPx(context, 11.0F), NetworkUtils.spToPx(context, 11.0F));
            presentPriceView.setCompoundDrawables(null, null, drawable, null);
        } else {
            presentPriceView.setText(R.string.present_type_error);
        }
        if ("1".equals(dataEntity.getIscontinuity())) {
            presentContinuous.setVisibility(View.VISIBLE);
        } else {
            presentContinuous.setVisibility(View.GONE);
        }
        view.setOnClickListener(itemClickListener);
        view.setTag(R.id.tag_continuous, "1".equals(dataEntity.getIscontinuity()));
        // Each bind resets the selected flag to false.
        view.setTag(R.id.tag_selecet, false);
        view.setTag(R.id.tag_position, position);
        if (!itemViews.contains(view)) {
            itemViews.add(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int pos) {
        PresentViewHolder holder = (PresentViewHolder) v;
        fillItem(pos, holder.itemView);
    }

    /**
     * 更新Item
     *
     * @param currentClick 被点击的礼物项，为null时清除选中
     */
    public void updateSelection(View currentClick) {
        for (int index = 0; index < itemViews.size(); index++) {
            View view = itemViews.get(index);
            if (view != null) {
                ImageView corner = (ImageView) view.findViewById(R.id.present_continuous);
                // Matches by position tag, and only when the clicked cell is not already selected,
                // so a second click on the selected gift falls to the else branch and clears it.
                if (currentClick != null && (int) currentClick.getTag(R.id.tag_position) == (int) view.getTag(R.id.tag_position) && !(boolean) currentClick.getTag(R.id.tag_selecet)) {
                    corner.setImageResource(R.drawable.ic_present_newcorrect);
                    corner.setVisibility(View.VISIBLE);
                    view.setTag(R.id.tag_selecet, true);

                } else {
                    // Unselected cells fall back to the continuity badge if their continuity flag
                    // is set, else they show no badge.
                    if ((boolean) view.getTag(R.id.tag_continuous)) {
                        corner.setImageResource(R.drawable.ic_present_continuous);
                        corner.setVisibility(View.VISIBLE);
                    } else {
                        corner.setVisibility(View.GONE);
                    }
                    view.setTag(R.id.tag_selecet, false);
                }
            }
        }
        // Trace: a first click on position 3 sets its flag true, so selectedPosition becomes 3; a
        // second click finds the flag true, clears it, and selectedPosition returns to -1. A null
        // click always gives -1.
        if (currentClick != null && (boolean) currentClick.getTag(R.id.tag_selecet)) {
            selectedPosition = (int) currentClick.getTag(R.id.tag_position);
        } else {
            selectedPosition = -1;
        }
    }

    public Present.DataEntity getSelectedItem() {
        // -1 means no selection and gives null.
        if (selectedPosition != -1) {
            return getItem(selectedPosition);
        } else return null;
    }

    private class PresentViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public PresentViewHolder(View view) {
            super(view);
            itemView = view;
            // The layout params exist because onCreateViewHolder inflates with the parent and
            // attachToRoot false; they are overwritten with the computed square size.
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = itemHeight;
        }
    }
}
