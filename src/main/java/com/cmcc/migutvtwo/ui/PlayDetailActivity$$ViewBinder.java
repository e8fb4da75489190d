/*
 * Wires a PlayDetailActivity's views and click handlers after the parent binder has bound its own,
 * and clears those fields again on unbind. Each required lookup fails with an error naming the
 * field or method in its description string if the id is missing. The two optional lookups,
 * video_frame and collection, may yield null. castView checks that the found view fits the field's
 * type. Clicks go through ButterKnife's debouncing listener, so a rapid second tap is dropped, and
 * each handler only calls the named activity method.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class PlayDetailActivity$$ViewBinder<T extends PlayDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base activity's fields are set before this layout's own,
    // and unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    // Optional lookup: a layout without video_frame leaves mPlayerLayout null instead of failing,
    // so code using that field must allow for null.
    view = finder.findOptionalView(source, R.id.video_frame, null);
    target.mPlayerLayout = finder.castView(view, R.id.video_frame, "field 'mPlayerLayout'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    // Stored without castView, so tvContent is taken as a plain View and no type check is made.
    target.tvContent = view;
    view = finder.findRequiredView(source, R.id.fivDetailIndicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.fivDetailIndicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vpDetailViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vpDetailViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.playuanum, "field 'playuanum'");
    target.playuanum = finder.castView(view, R.id.playuanum, "field 'playuanum'");
    // collection is optional too; the null check below attaches its click handler only when the
    // view exists, since no listener can be set on a missing view.
    view = finder.findOptionalView(source, R.id.collection, null);
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCollectClick();
        }
      });
    }
    // From here on every lookup is required, so a layout lacking any of these ids makes bind throw
    // at once rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.loadingPanel, "field 'loadingPanel'");
    target.loadingPanel = finder.castView(view, R.id.loadingPanel, "field 'loadingPanel'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.reconnect, "field 'mReconnectButton'");
    target.mReconnectButton = finder.castView(view, R.id.reconnect, "field 'mReconnectButton'");
    // One required view serves both a field and a click handler, so its description names both,
    // and a missing logo_image reports both in the error.
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logo_image' and method 'playBack'");
    target.logo_image = finder.castView(view, R.id.logo_image, "field 'logo_image'");
    // Attached without a null check because a required lookup does not return null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playBack();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_hint, "field 'mCommentHint'");
    target.mCommentHint = finder.castView(view, R.id.comment_hint, "field 'mCommentHint'");
    view = finder.findRequiredView(source, R.id.et_comment_content, "field 'mETComment'");
    target.mETComment = finder.castView(view, R.id.et_comment_content, "field 'mETComment'");
    view = finder.findRequiredView(source, R.id.ell_input, "field 'mDanmakuInputLayout'");
    target.mDanmakuInputLayout = finder.castView(view, R.id.ell_input, "field 'mDanmakuInputLayout'");
    view = finder.findRequiredView(source, R.id.et_chat, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.et_chat, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.iv_show_hot_word, "field 'mShowHotWordImage'");
    target.mShowHotWordImage = finder.castView(view, R.id.iv_show_hot_word, "field 'mShowHotWordImage'");
    view = finder.findRequiredView(source, R.id.btn_show_input, "field 'mShowHotWordButton'");
    target.mShowHotWordButton = finder.castView(view, R.id.btn_show_input, "field 'mShowHotWordButton'");
    view = finder.findRequiredView(source, R.id.sv_hot_word, "field 'mHotWordsScrollView'");
    target.mHotWordsScrollView = finder.castView(view, R.id.sv_hot_word, "field 'mHotWordsScrollView'");
    view = finder.findRequiredView(source, R.id.hwv_hot_word, "field 'mHotWordsView'");
    target.mHotWordsView = finder.castView(view, R.id.hwv_hot_word, "field 'mHotWordsView'");
    view = finder.findRequiredView(source, R.id.danmu, "field 'mDanMu'");
    target.mDanMu = finder.castView(view, R.id.danmu, "field 'mDanMu'");
    view = finder.findRequiredView(source, R.id.rl_count_down, "field 'mCountdownLayout'");
    target.mCountdownLayout = finder.castView(view, R.id.rl_count_down, "field 'mCountdownLayout'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'mCountdown'");
    target.mCountdown = finder.castView(view, R.id.tv_count_down, "field 'mCountdown'");
    view = finder.findRequiredView(source, R.id.sdv_count_down, "field 'mCountdownBackground'");
    target.mCountdownBackground = finder.castView(view, R.id.sdv_count_down, "field 'mCountdownBackground'");
    view = finder.findRequiredView(source, R.id.ll_live_get_dou, "field 'll_live_get_dou'");
    target.ll_live_get_dou = finder.castView(view, R.id.ll_live_get_dou, "field 'll_live_get_dou'");
    view = finder.findRequiredView(source, R.id.tv_live_get_dou_countdown, "field 'tv_live_get_dou_countdown'");
    target.tv_live_get_dou_countdown = finder.castView(view, R.id.tv_live_get_dou_countdown, "field 'tv_live_get_dou_countdown'");
    // Like logo_image, this button carries both a field and a handler, here calling getMiGuDou.
    view = finder.findRequiredView(source, R.id.btn_live_get_dou, "field 'btn_live_get_dou' and method 'getMiGuDou'");
    target.btn_live_get_dou = finder.castView(view, R.id.btn_live_get_dou, "field 'btn_live_get_dou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMiGuDou();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_multi_view, "field 'recMultiView'");
    target.recMultiView = finder.castView(view, R.id.recyclerview_multi_view, "field 'recMultiView'");
    view = finder.findRequiredView(source, R.id.multi_view_layout, "field 'multi_view_layout'");
    target.multi_view_layout = finder.castView(view, R.id.multi_view_layout, "field 'multi_view_layout'");
    // The send button and the share view are bound only for their clicks and get no field, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_send_comment, "method 'onComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onComment();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'detailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.detailShare();
      }
    });
  }

  /**
   * Clears every field bound above so the activity no longer holds the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPlayerLayout = null;
    target.tvContent = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.playuanum = null;
    target.collection = null;
    target.loadingPanel = null;
    target.pb_loading = null;
    target.mReconnectButton = null;
    target.logo_image = null;
    target.mCommentHint = null;
    target.mETComment = null;
    target.mDanmakuInputLayout = null;
    target.mChatEditText = null;
    target.mShowHotWordImage = null;
    target.mShowHotWordButton = null;
    target.mHotWordsScrollView = null;
    target.mHotWordsView = null;
    target.mDanMu = null;
    target.mCountdownLayout = null;
    target.mCountdown = null;
    target.mCountdownBackground = null;
    target.ll_live_get_dou = null;
    target.tv_live_get_dou_countdown = null;
    target.btn_live_get_dou = null;
    target.recMultiView = null;
    target.multi_view_layout = null;
  }
}
