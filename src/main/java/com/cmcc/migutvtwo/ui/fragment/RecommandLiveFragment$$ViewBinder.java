/*
 * Binds the rv_list view of a RecommandLiveFragment's layout to its mRecyclerView field after the
 * base binder has bound the inherited views, and clears that field again on unbind.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder;

public class RecommandLiveFragment$$ViewBinder<T extends RecommandLiveFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // ButterKnife throws here if the layout has no rv_list, and the message names the field.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
  }
}
