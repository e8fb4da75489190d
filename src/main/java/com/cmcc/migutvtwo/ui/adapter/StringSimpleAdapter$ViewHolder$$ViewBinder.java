/*
 * Fills the topic holder by finding the required tv_topic view in the source, casting it to the
 * field's type and storing it in topic; unbind clears that field.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class StringSimpleAdapter$ViewHolder$$ViewBinder<T extends StringSimpleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'topic'");
    target.topic = finder.castView(view, R.id.tv_topic, "field 'topic'");
  }

  @Override
  public void unbind(T target) {
    target.topic = null;
  }
}
