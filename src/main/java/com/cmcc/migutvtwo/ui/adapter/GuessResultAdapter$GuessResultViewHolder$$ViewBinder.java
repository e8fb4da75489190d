/*
 * Binds the twelve view fields of a guess result row to views with matching ids, and nulls them on
 * unbind. findRequiredView throws if any id is missing from the row layout. castView casts each
 * view to the type its field declares.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class GuessResultAdapter$GuessResultViewHolder$$ViewBinder<T extends GuessResultAdapter.GuessResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // llBaseInfo is declared as an ImageView in the holder, so the view with id ll_base_info must
    // be one or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_base_info, "field 'llBaseInfo'");
    target.llBaseInfo = finder.castView(view, R.id.ll_base_info, "field 'llBaseInfo'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_guess_name, "field 'tvGuessName'");
    target.tvGuessName = finder.castView(view, R.id.tv_guess_name, "field 'tvGuessName'");
    view = finder.findRequiredView(source, R.id.tv_guess_peilv, "field 'tvGuessPeilv'");
    target.tvGuessPeilv = finder.castView(view, R.id.tv_guess_peilv, "field 'tvGuessPeilv'");
    view = finder.findRequiredView(source, R.id.tv_guess_return, "field 'tvGuessReturn'");
    target.tvGuessReturn = finder.castView(view, R.id.tv_guess_return, "field 'tvGuessReturn'");
    view = finder.findRequiredView(source, R.id.tv_guess_return_data, "field 'tvGuessReturnData'");
    target.tvGuessReturnData = finder.castView(view, R.id.tv_guess_return_data, "field 'tvGuessReturnData'");
    // llLoadMore is the section the adapter shows or hides when a row is expanded or collapsed.
    view = finder.findRequiredView(source, R.id.ll_load_more, "field 'llLoadMore'");
    target.llLoadMore = finder.castView(view, R.id.ll_load_more, "field 'llLoadMore'");
  }

  /**
   * Clears every field so the holder no longer keeps the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.llBaseInfo = null;
    target.ivArrow = null;
    target.tvStatus = null;
    target.tvReturn = null;
    target.llStatus = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvGuessName = null;
    target.tvGuessPeilv = null;
    target.tvGuessReturn = null;
    target.tvGuessReturnData = null;
    target.llLoadMore = null;
  }
}
