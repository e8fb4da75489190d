/*
 * Binds and releases the swipe-refresh layout, the empty-state views and the pull-to-refresh
 * layout for the loading fragment through ButterKnife. It does not chain to a parent binder, so
 * only these seven fields are handled. Each id is looked up as optional, and a missing one leaves
 * its field null, which the fragment checks before use. unbind sets all seven fields back to null.
 */
package com.cmcc.migutvtwo.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

public class BaseHashMpaLoadFragment$$ViewBinder<T extends BaseHashMpaLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type and uses the quoted field name in the error if
    // the view is of another class. Fields typed as plain View are assigned directly.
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
