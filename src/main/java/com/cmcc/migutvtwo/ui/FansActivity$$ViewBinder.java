/*
 * Binds FansActivity's view fields to views found in the given source by resource id, after the
 * base binder has bound its own, and sets the same eleven fields back to null in unbind. Six
 * lookups are required and carry a field description for the lookup to report when the view is
 * absent. The five empty-state views are looked up optionally, so their fields may end up null,
 * which is why FansActivity checks each one before use.
 */
package com.cmcc.migutvtwo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

public class FansActivity$$ViewBinder<T extends FansActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields BaseActivity declares are bound before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
    target.cache_ll_bg_tv = finder.castView(view, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
    view = finder.findRequiredView(source, R.id.mmmm, "field 'mIvmmmm'");
    target.mIvmmmm = finder.castView(view, R.id.mmmm, "field 'mIvmmmm'");
    // From here to the progress bar the lookups are optional and pass no description; a view
    // absent from the layout leaves its field null rather than failing the bind. Plain View fields
    // are assigned directly, while typed ones go through castView.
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
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Rv_Fans_ListView, "field 'rvFansListView'");
    target.rvFansListView = finder.castView(view, R.id.Rv_Fans_ListView, "field 'rvFansListView'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then every field bound above is cleared, so the activity
    // keeps no view references after unbind.
    super.unbind(target);

    target.mRuturn = null;
    target.mEmptyLayout = null;
    target.cache_ll_bg_tv = null;
    target.mIvmmmm = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
    target.mPullToRefreshLayout = null;
    target.rvFansListView = null;
  }
}
