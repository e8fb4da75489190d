/*
 * Connects RelatedFragment's six view fields to views looked up by id in the source, casting each
 * to the field's type, and clears them again. unbind nulls the same fields that bind sets.
 */
package com.cmcc.migutvtwo.ui.fragment;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class RelatedFragment$$ViewBinder<T extends RelatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPullToRefreshLayout = finder.castView(finder.findOptionalView(source, R.id.pull_to_refresh, null), R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    // The list is the only required view, so a missing rv_danmaku_list fails binding; the other
    // five may be absent and then stay null, which is why the fragment null-checks them.
    target.mDanmakuRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_danmaku_list, "field 'mDanmakuRecyclerView'"), R.id.rv_danmaku_list, "field 'mDanmakuRecyclerView'");
    target.emptyText = finder.findOptionalView(source, android.R.id.empty, null);
    target.empty_button = finder.castView(finder.findOptionalView(source, R.id.empty_button, null), R.id.empty_button, "field 'empty_button'");
    target.empty_load = finder.castView(finder.findOptionalView(source, R.id.empty_load, null), R.id.empty_load, "field 'empty_load'");
    target.empty_progressbar = finder.castView(finder.findOptionalView(source, R.id.empty_progressbar, null), R.id.empty_progressbar, "field 'empty_progressbar'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshLayout = null;
    target.mDanmakuRecyclerView = null;
    target.emptyText = null;
    target.empty_button = null;
    target.empty_load = null;
    target.empty_progressbar = null;
  }
}
