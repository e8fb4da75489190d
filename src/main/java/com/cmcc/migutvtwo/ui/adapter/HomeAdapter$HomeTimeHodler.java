/*
 * Holds the views of a "time" row in HomeAdapter: description and time text, each with an icon,
 * filled by ButterKnife from the row view after the adapter is stored. Unlike the time-block
 * holder, it has no booking layout.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeTimeHodler extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_amity)
    TextView tv_amity;
    @Bind(R.id.tv_image_amity)
    SimpleDraweeView tv_image_amity;
    @Bind(R.id.tv_image_time)
    SimpleDraweeView tv_image_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    final HomeAdapter adapter;

    public HomeAdapter$HomeTimeHodler(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
