/*
 * Generated view binding for SearchFragment. bind lets the base fragment's binder attach its views
 * first, then looks up five required views by id and casts each into its matching fragment field.
 * unbind runs the base unbinding and then nulls the same five fields, so the fragment stops
 * holding the view tree.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class SearchFragment$$ViewBinder<T extends com.cmcc.migutvtwo.ui.fragment.SearchFragment> extends com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout, so layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.search_top, "field 'search_top'");
    target.search_top = finder.castView(view, R.id.search_top, "field 'search_top'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'search_history_list'");
    target.search_history_list = finder.castView(view, R.id.search_history_list, "field 'search_history_list'");
    view = finder.findRequiredView(source, R.id.search_history_iv, "field 'his_iv'");
    target.his_iv = finder.castView(view, R.id.search_history_iv, "field 'his_iv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
    target.search_top = null;
    target.mListView = null;
    target.search_history_list = null;
    target.his_iv = null;
  }
}
