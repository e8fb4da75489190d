/*
 * Fills a PlaceViewHolder with the publisher picture, title and clickable LinearLayout found by id
 * in an inflated card, casting each view to its field's type. unbind nulls the three fields. A
 * missing id makes findRequiredView throw, naming the quoted field.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListPlaceAdapter$PlaceViewHolder$$ViewBinder<T extends LiveNodeItemListPlaceAdapter.PlaceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_work_img, "field 'sd_work_img'");
    target.sd_work_img = finder.castView(view, R.id.sd_work_img, "field 'sd_work_img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // content is the layout whose click listener the adapter uses to open the channel.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.sd_work_img = null;
    target.tv_title = null;
    target.content = null;
  }
}
