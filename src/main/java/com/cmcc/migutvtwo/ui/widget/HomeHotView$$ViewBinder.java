/*
 * Fills a HomeHotView's list container and picture fields from the views with ids layout_list and
 * sdv_img, failing if either is missing. unbind clears both fields.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class HomeHotView$$ViewBinder<T extends HomeHotView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.layout_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.sdv_img, "field 'img'");
    target.img = finder.castView(view, R.id.sdv_img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.img = null;
  }
}
