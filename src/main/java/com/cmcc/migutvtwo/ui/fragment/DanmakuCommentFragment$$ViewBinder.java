/*
 * Binds the comment screen's views into DanmakuCommentFragment and wires the new-message counter's
 * click to onCountTextClick. Every view is required except the pull-to-refresh layout. unbind
 * clears the six fields but does not remove the click listener from the view.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;

public class DanmakuCommentFragment$$ViewBinder<T extends DanmakuCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pull-to-refresh layout is optional. This is why the fragment null-checks
    // mPullToRefreshLayout before every use.
    view = finder.findOptionalView(source, R.id.pull_to_refresh, null);
    target.mPullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_danmaku_list, "field 'mDanmakuRecyclerView'");
    target.mDanmakuRecyclerView = finder.castView(view, R.id.rv_danmaku_list, "field 'mDanmakuRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'mChatText'");
    target.mChatText = finder.castView(view, R.id.tv_chat, "field 'mChatText'");
    view = finder.findRequiredView(source, R.id.btn_present, "field 'mPresentButton'");
    target.mPresentButton = finder.castView(view, R.id.btn_present, "field 'mPresentButton'");
    view = finder.findRequiredView(source, R.id.hot_text, "field 'mHotText'");
    target.mHotText = finder.castView(view, R.id.hot_text, "field 'mHotText'");
    // This one lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_new_danmaku_count, "field 'mCountText' and method 'onCountTextClick'");
    target.mCountText = finder.castView(view, R.id.tv_new_danmaku_count, "field 'mCountText'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap starts only one
    // scroll to the end.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCountTextClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshLayout = null;
    target.mDanmakuRecyclerView = null;
    target.mChatText = null;
    target.mPresentButton = null;
    target.mHotText = null;
    target.mCountText = null;
  }
}
