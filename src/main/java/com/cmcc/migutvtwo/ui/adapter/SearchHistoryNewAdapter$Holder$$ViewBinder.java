/*
 * Fills the search-history row holder. bind finds the text view and its container by id in the
 * source, casts each to the field's declared type and stores it, and unbind clears both fields. A
 * missing id makes the finder fail and report the quoted field description.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class SearchHistoryNewAdapter$Holder$$ViewBinder<T extends SearchHistoryNewAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_list_history_tg, "field 'search_list_history_tg'");
    target.search_list_history_tg = finder.castView(view, R.id.search_list_history_tg, "field 'search_list_history_tg'");
    view = finder.findRequiredView(source, R.id.search_relat, "field 'search_relat'");
    target.search_relat = finder.castView(view, R.id.search_relat, "field 'search_relat'");
  }

  @Override
  public void unbind(T target) {
    target.search_list_history_tg = null;
    target.search_relat = null;
  }
}
