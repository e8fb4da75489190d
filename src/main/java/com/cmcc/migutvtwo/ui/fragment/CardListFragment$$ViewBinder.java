/*
 * Binds the views of a CardListFragment layout into the fragment's fields, and clears them again
 * on unbind. bind resolves each id under source through the finder. Only the recycler view is
 * required. The other eight views are optional and may leave their fields null when the layout
 * lacks them. unbind clears all nine fields that bind sets.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class CardListFragment$$ViewBinder<T extends CardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when recycleView is missing, so every
    // layout used by this fragment must contain that id.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleView, "field 'mRecyclerView'");
    view = finder.findOptionalView(source, R.id.pull_to_refresh, null);
    target.pull_to_refresh = finder.castView(view, R.id.pull_to_refresh, "field 'pull_to_refresh'");
    // emptyText is stored as a plain View with no cast, so any view type under android.R.id.empty
    // is accepted.
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.emptyText = view;
    view = finder.findOptionalView(source, R.id.empty_text, null);
    target.empty_text = finder.castView(view, R.id.empty_text, "field 'empty_text'");
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.empty_button = finder.castView(view, R.id.empty_button, "field 'empty_button'");
    view = finder.findOptionalView(source, R.id.iv_error_img, null);
    target.iv_error_img = finder.castView(view, R.id.iv_error_img, "field 'iv_error_img'");
    view = finder.findOptionalView(source, R.id.tv_error_title, null);
    target.tv_error_title = finder.castView(view, R.id.tv_error_title, "field 'tv_error_title'");
    view = finder.findOptionalView(source, R.id.tv_error_subtitle, null);
    target.tv_error_subtitle = finder.castView(view, R.id.tv_error_subtitle, "field 'tv_error_subtitle'");
    view = finder.findOptionalView(source, R.id.empty_load, null);
    target.empty_load = finder.castView(view, R.id.empty_load, "field 'empty_load'");
  }

  /**
   * Setting the fields to null stops the fragment from holding on to views from a layout it no
   * longer shows.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.pull_to_refresh = null;
    target.emptyText = null;
    target.empty_text = null;
    target.empty_button = null;
    target.iv_error_img = null;
    target.tv_error_title = null;
    target.tv_error_subtitle = null;
    target.empty_load = null;
  }
}
