/*
 * Assigns source_item via findOptionalView with no description, so an absent id gives null instead
 * of throwing. unbind clears the field.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class DetailPlaySourceAdapter$SourceHolder$$ViewBinder<T extends com.cmcc.migutvtwo.ui.adapter.DetailPlaySourceAdapter.SourceHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.source_item, null);
    target.source_item = finder.castView(view, R.id.source_item, "field 'source_item'");
  }

  @Override
  public void unbind(T target) {
    target.source_item = null;
  }
}
