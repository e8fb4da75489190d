/*
 * Holds the views of a home title row. The constructor stores the owning adapter, then
 * ButterKnife.bind fills the three @Bind fields from the row view, and HomeAdapter sets the title,
 * the "More" link and the icon on them.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeProgramTitleHodler extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_title1)
    TextView tv_title1;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.tv_img)
    SimpleDraweeView tv_img;
    final HomeAdapter adapter;

    public HomeAdapter$HomeProgramTitleHodler(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
