/*
 * ButterKnife binder that fills BaseLoadFragment's seven view fields from a root view and nulls
 * them again in unbind. Every lookup is optional, so an id absent from the layout leaves its field
 * null; this is why the fragment null-checks each view before using it.
 */
package com.cmcc.migutvtwo.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class BaseLoadFragment$$ViewBinder<T extends BaseLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView gives the found view the field's declared type; the quoted text names the field in
    // any cast error.
    view = finder.findOptionalView(source, R.id.swipe_refresh, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.mEmptyView = view;
    view = finder.findOptionalView(source, R.id.empty_text, null);
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findOptionalView(source, R.id.empty_load, null);
    target.mEmptyLoad = view;
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.mEmptyButton = finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
    view = finder.findOptionalView(source, R.id.empty_progressbar, null);
    target.mEmptyProgressbar = view;
    view = finder.findOptionalView(source, R.id.pull_to_refresh, null);
    target.mPullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
    target.mPullToRefreshLayout = null;
  }
}
