/*
 * ButterKnife binder for T_BaseRefreshActivity. It first lets the BaseActivity binder fill the
 * inherited fields, then looks up the six empty-state and pull-layout views as optional, so any id
 * missing from the layout leaves its field null. unbind follows the same order: the parent's
 * unbind runs first, then the six fields are set to null.
 */
package com.cmcc.migutvtwo.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class T_BaseRefreshActivity$$ViewBinder<T extends T_BaseRefreshActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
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
    super.unbind(target);

    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
    target.mPullToRefreshLayout = null;
  }
}
