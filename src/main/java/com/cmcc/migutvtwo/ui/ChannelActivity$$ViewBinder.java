/*
 * Copies each view a ChannelActivity needs out of its layout into the activity's fields, and
 * clears those fields again on unbind. bind lets the parent binder fill the base-class fields
 * first, then looks up each id through the Finder and casts it to the field's type. Optional
 * lookups may leave a field null when the layout lacks that id. Required lookups carry the field
 * name, which the Finder uses to report an absent view. unbind likewise runs the parent's step
 * first.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup reuses the one local view, so each find must be followed by its own assignment
   * before the next find overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // With the optional lookup the field becomes null if the id is absent, which is why the
    // activity null-checks these widgets before using them.
    view = finder.findOptionalView(source, R.id.swipe_refresh, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    // The three lists and the two section containers are required, so a layout without them fails
    // here during binding.
    view = finder.findRequiredView(source, R.id.tv_list, "field 'mTvChannelList'");
    target.mTvChannelList = finder.castView(view, R.id.tv_list, "field 'mTvChannelList'");
    view = finder.findRequiredView(source, R.id.fm_list, "field 'mFmChannelList'");
    target.mFmChannelList = finder.castView(view, R.id.fm_list, "field 'mFmChannelList'");
    view = finder.findRequiredView(source, R.id.detail_list, "field 'mDetailChannelList'");
    target.mDetailChannelList = finder.castView(view, R.id.detail_list, "field 'mDetailChannelList'");
    view = finder.findOptionalView(source, android.R.id.empty, null);
    // No cast is needed because mEmptyView, mEmptyLoad and mEmptyProgressbar are plain View
    // fields.
    target.mEmptyView = view;
    view = finder.findOptionalView(source, R.id.empty_text, null);
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findOptionalView(source, R.id.empty_load, null);
    target.mEmptyLoad = view;
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.mEmptyButton = finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
    view = finder.findOptionalView(source, R.id.empty_progressbar, null);
    target.mEmptyProgressbar = view;
    view = finder.findOptionalView(source, R.id.title_more, null);
    target.title_more = finder.castView(view, R.id.title_more, "field 'title_more'");
    view = finder.findOptionalView(source, R.id.pull_to_refresh, null);
    target.mPullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.Ll_TV, "field 'Ll_TV'");
    target.Ll_TV = finder.castView(view, R.id.Ll_TV, "field 'Ll_TV'");
    view = finder.findRequiredView(source, R.id.Ll_FM, "field 'Ll_FM'");
    target.Ll_FM = finder.castView(view, R.id.Ll_FM, "field 'Ll_FM'");
  }

  /**
   * Each field set in bind is reset to null here, so the activity no longer holds these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSwipeRefreshLayout = null;
    target.mTvChannelList = null;
    target.mFmChannelList = null;
    target.mDetailChannelList = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
    target.title_more = null;
    target.mPullToRefreshLayout = null;
    target.Ll_TV = null;
    target.Ll_FM = null;
  }
}
