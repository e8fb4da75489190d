/*
 * Wires the activity's layout views into its fields and click handlers, and later clears those
 * fields. bind runs the superclass binding first, then looks up each view by id in source. A
 * required lookup throws when its id is absent from the layout. The player frame and the
 * swipe-refresh layout are looked up as optional, so their fields may be left null. unbind runs
 * after the superclass unbind and sets to null every field that bind assigned, so the activity
 * keeps no view references afterwards.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class PlayDetailContActivity$$ViewBinder<T extends PlayDetailContActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findOptionalView returns null for a missing id and castView passes that null through, so
    // mPlayerLayout may end up null instead of the bind throwing.
    view = finder.findOptionalView(source, R.id.frame_player, null);
    target.mPlayerLayout = finder.castView(view, R.id.frame_player, "field 'mPlayerLayout'");
    // v_content is stored as a plain View with no cast; the quoted description only names the
    // field in the exception thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.v_content, "field 'tvContent'");
    target.tvContent = view;
    view = finder.findRequiredView(source, R.id.play_user_num, "field 'playuanum'");
    target.playuanum = finder.castView(view, R.id.play_user_num, "field 'playuanum'");
    // One lookup serves both the field and the click handler, and its description names both uses
    // so that a missing view is reported against each of them.
    view = finder.findRequiredView(source, R.id.collection, "field 'collection' and method 'onCollectClick'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    // The debouncing listener drops a second tap on any debounced view that arrives before the
    // main thread re-enables clicks, so a quick double tap calls onCollectClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCollectClick();
        }
        });
    view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'onPraiseClick'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPraiseClick();
        }
        });
    view = finder.findRequiredView(source, R.id.loadingPanel, "field 'loadingPanel'");
    target.loadingPanel = finder.castView(view, R.id.loadingPanel, "field 'loadingPanel'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.Reconnect, "field 'reconnect'");
    target.reconnect = finder.castView(view, R.id.Reconnect, "field 'reconnect'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logo_image' and method 'playBack'");
    target.logo_image = finder.castView(view, R.id.logo_image, "field 'logo_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.playBack();
        }
        });
    // The empty view uses the platform's android.R.id.empty, not an id from the app's own R class.
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.empty_button, "field 'empty_button'");
    target.empty_button = finder.castView(view, R.id.empty_button, "field 'empty_button'");
    view = finder.findRequiredView(source, R.id.rv_commentDetail, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.rv_commentDetail, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'mCommentTitle' and method 'onCommentTitleClick'");
    target.mCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'mCommentTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCommentTitleClick();
        }
        });
    view = finder.findOptionalView(source, R.id.srl_swipeRefresh, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.srl_swipeRefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.panel_comment, "field 'mCommentPanel'");
    target.mCommentPanel = view;
    view = finder.findRequiredView(source, R.id.tv_comment_hint, "field 'mCommentHint'");
    target.mCommentHint = finder.castView(view, R.id.tv_comment_hint, "field 'mCommentHint'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mETComment'");
    target.mETComment = finder.castView(view, R.id.et_comment, "field 'mETComment'");
    // The submit button and, below, the share button get only a click listener; no field keeps a
    // reference to either view.
    view = finder.findRequiredView(source, R.id.btn_submit_comment, "method 'onComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onComment();
        }
        });
    view = finder.findRequiredView(source, R.id.share_detail, "method 'detailShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.detailShare();
        }
        });
  }

  /**
   * Mirrors bind by running the superclass unbind first, then drops each view reference so that
   * the torn-down layout is not held through the activity.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPlayerLayout = null;
    target.tvContent = null;
    target.playuanum = null;
    target.collection = null;
    target.praise = null;
    target.loadingPanel = null;
    target.pb_loading = null;
    target.reconnect = null;
    target.logo_image = null;
    target.empty = null;
    target.empty_button = null;
    target.mCommentList = null;
    target.mCommentTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentPanel = null;
    target.mCommentHint = null;
    target.mETComment = null;
  }
}
