/*
 * Wires the seven view fields of a MiguSuperAdapter.BookNormalViewHolder to its layout ids and
 * clears them in unbind. Fields are usable only after bind has returned.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$BookNormalViewHolder$$ViewBinder<T extends MiguSuperAdapter.BookNormalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. If one is absent, ButterKnife throws naming the field, and the fields
   * looked up before it stay assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_booked, "field 'ivBooked'");
    target.ivBooked = finder.castView(view, R.id.iv_booked, "field 'ivBooked'");
    view = finder.findRequiredView(source, R.id.iv_book, "field 'ivBook'");
    target.ivBook = finder.castView(view, R.id.iv_book, "field 'ivBook'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    // compSep keeps the plain View returned by the lookup, with no castView step.
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
  }

  /**
   * Nulls the seven fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBooked = null;
    target.ivBook = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.llTime = null;
    target.compSep = null;
  }
}
