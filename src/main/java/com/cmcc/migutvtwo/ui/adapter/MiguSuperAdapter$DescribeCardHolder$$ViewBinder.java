/*
 * Binds the tvDescribe and open fields of a MiguSuperAdapter.DescribeCardHolder by id and nulls
 * both in unbind. Each lookup is required and cast to the field's declared type.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$DescribeCardHolder$$ViewBinder<T extends MiguSuperAdapter.DescribeCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.open, "field 'open'");
    target.open = finder.castView(view, R.id.open, "field 'open'");
  }

  /**
   * Both fields read null after this, until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvDescribe = null;
    target.open = null;
  }
}
