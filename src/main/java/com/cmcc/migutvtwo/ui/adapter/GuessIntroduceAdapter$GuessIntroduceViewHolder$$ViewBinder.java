/*
 * Binds the number and text fields of an introduction row by id and clears them on unbind; a
 * missing id fails binding.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class GuessIntroduceAdapter$GuessIntroduceViewHolder$$ViewBinder<T extends GuessIntroduceAdapter.GuessIntroduceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_string, "field 'tvString'");
    target.tvString = finder.castView(view, R.id.tv_string, "field 'tvString'");
  }

  /**
   * Nulls both fields so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvString = null;
  }
}
