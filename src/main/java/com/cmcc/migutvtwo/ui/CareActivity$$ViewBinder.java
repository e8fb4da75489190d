/*
 * Copies the follow-list screen's views into CareActivity fields after the base binder has run.
 * Six views are required and raise an error if absent. The five loading and empty-state views are
 * looked up as optional and stay null when the layout lacks them, which is why CareActivity
 * null-checks them before use. No click listeners are attached here, because the activity wires
 * its own. unbind clears all eleven fields after the base unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import com.cmcc.migutvtwo.R;

public class CareActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.CareActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Required lookups fail with a message naming the field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.mmmm, "field 'mIvmmmm'");
    target.mIvmmmm = finder.castView(view, R.id.mmmm, "field 'mIvmmmm'");
    // Optional lookups pass no description and leave the field null if the id is absent.
    // mEmptyView, mEmptyLoad and mEmptyProgressbar are kept as plain View without a cast.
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
    // The pull-to-refresh container is required; the activity hides it whenever the empty or error
    // state is shown.
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Rv_Fans_ListView, "field 'rvFansListView'");
    target.rvFansListView = finder.castView(view, R.id.Rv_Fans_ListView, "field 'rvFansListView'");
    view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
    target.cache_ll_bg_tv = finder.castView(view, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
  }

  /**
   * All eleven fields are nulled, so view references do not outlive the activity's binding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRuturn = null;
    target.mEmptyLayout = null;
    target.mIvmmmm = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
    target.mPullToRefreshLayout = null;
    target.rvFansListView = null;
    target.cache_ll_bg_tv = null;
  }
}
