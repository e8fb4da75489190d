/*
 * Fills the search-result row holder. bind finds five required child views by id in the source,
 * casts each to its field's declared type and stores it, and unbind sets all five back to null.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class SearchResultPagerListAdapter$MyViewHolder$$ViewBinder<T extends SearchResultPagerListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    // The view with id layout is stored in search_result_layout, and the description names that
    // field, so a missing id is reported under it.
    view = finder.findRequiredView(source, R.id.layout, "field 'search_result_layout'");
    target.search_result_layout = finder.castView(view, R.id.layout, "field 'search_result_layout'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.show_time = null;
    target.duration = null;
    target.search_result_layout = null;
  }
}
