/*
 * Holds the views of a time-block row, the "timetwo" block in HomeAdapter. The constructor keeps
 * the adapter and has ButterKnife fill the six fields. Besides the description and time text with
 * their icons, it carries two booking layouts, and only yuyue_layout_parent gets a click listener
 * in HomeAdapter.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeTimeBlockHodler extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_amity)
    TextView tv_amity;
    @Bind(R.id.tv_image_amity)
    SimpleDraweeView tv_image_amity;
    @Bind(R.id.tv_image_time)
    SimpleDraweeView tv_image_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.yuyue_layout)
    RelativeLayout yuyue_layout;
    @Bind(R.id.yuyue_layout_parent)
    RelativeLayout yuyue_layout_parent;
    final HomeAdapter adapter;

    public HomeAdapter$HomeTimeBlockHodler(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
