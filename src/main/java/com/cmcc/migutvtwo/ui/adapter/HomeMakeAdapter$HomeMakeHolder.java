package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Package-private holder for HomeMakeAdapter rows. Its views are bound in the constructor, and
 * img_time carries the alert clock icon and its click listener.
 */
class HomeMakeAdapter$HomeMakeHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.poster)
    SimpleDraweeView poster;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.des)
    TextView des;
    @Bind(R.id.sub)
    TextView sub;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.make_view)
    RelativeLayout make_view;
    @Bind(R.id.img_time)
    ImageView img_time;
    @Bind(R.id.layout_sub)
    RelativeLayout layout_sub;
    final HomeMakeAdapter adapter;

    public HomeMakeAdapter$HomeMakeHolder(HomeMakeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);

    }
}
