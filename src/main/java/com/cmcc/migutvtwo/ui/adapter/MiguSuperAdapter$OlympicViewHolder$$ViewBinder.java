/*
 * Binds the single sd_olympic field of a MiguSuperAdapter.OlympicViewHolder from its layout,
 * keeping the field name as written, and nulls it in unbind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$OlympicViewHolder$$ViewBinder<T extends MiguSuperAdapter.OlympicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_olympic, "field 'sd_olympic'");
    target.sd_olympic = finder.castView(view, R.id.sd_olympic, "field 'sd_olympic'");
  }

  @Override public void unbind(T target) {
    target.sd_olympic = null;
  }
}
