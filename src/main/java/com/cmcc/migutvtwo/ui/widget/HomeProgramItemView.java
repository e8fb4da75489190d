/*
 * Lays out a channel's program items as a two-column grid of tiles inflated from item_channel.
 * Each tile carries its item as its tag, so the shared onClick opens whichever program was tapped.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.model.HomeChannelItem;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Program block of the home list: one tile (picture and title) per item, two to a row.
 */
public class HomeProgramItemView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.layout_grid)
    GridLayout mGridView;

    public HomeProgramItemView(Context context) {
        super(context);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.widget_home_program_item_view, this));
        // Example: 5 items fill three rows, and the last row holds one tile.
        mGridView.setColumnCount(2);
    }

    /**
     * Old tiles are removed first, so a recycled row shows only its current items.
     */
    public void setData(HomeChannelItem channel) {
        // Clearing comes before the null check, so a null channel or item list leaves an empty
        // grid.
        mGridView.removeAllViews();
        if (channel == null || channel.getItems() == null) {
            return;
        }
        for (Object o : channel.getItems()) {
            HomeProgramItem item = (HomeProgramItem) o;
            // Inflated against the grid without attaching, so the tile gets layout params suited
            // to the grid before addView adds it.
            View tile = LayoutInflater.from(getContext()).inflate(R.layout.item_channel, mGridView, false);
            // Without an image URL the tile keeps whatever picture its layout defines.
            if (!TextUtils.isEmpty(item.getImg())) {
                ((SimpleDraweeView) tile.findViewById(R.id.item_pic)).setImageURI(Uri.parse(item.getImg()));
            }
            ((TextView) tile.findViewById(R.id.item_title)).setText(item.getTitle());
            tile.setTag(item);
            tile.setOnClickListener(this);
            mGridView.addView(tile);
        }
    }

    @Override
    public void onClick(View v) {
        ProgramNavigator.openHomeProgram(v.getContext(), (HomeProgramItem) v.getTag());
    }
}
