/*
 * Connects the title, image and clickable layout of a HomeChannelAdapter.ItemViewHolder to their
 * views by resource id through ButterKnife's ViewBinder contract. The required-view lookup fails
 * if a view is missing, and unbind clears all three fields.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class HomeChannelAdapter$ItemViewHolder$$ViewBinder<T extends HomeChannelAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
  }

  /**
   * Sets the three view fields to null so the holder stops keeping the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivImg = null;
    target.item_layout = null;
  }
}
