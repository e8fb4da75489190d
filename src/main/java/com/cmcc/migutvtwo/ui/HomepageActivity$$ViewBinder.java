/*
 * Connects HomepageActivity's view fields and click handlers to a layout, and later disconnects
 * them. bind lets the base binder run first, then asks ButterKnife's Finder for each id, casts the
 * view to the field's type and stores it on the target. Ids that also have a handler get a
 * DebouncingOnClickListener that calls the matching target method. Every lookup except title_more
 * is required, so a layout missing any of those ids makes bind fail. unbind clears the same fields
 * after the base unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomepageActivity$$ViewBinder<T extends HomepageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local holds the view for ids that need both a field and a listener, so a single lookup
    // serves both the cast and the setOnClickListener call.
    View view;
    target.mHeadLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head, "field 'mHeadLayout'"), R.id.rl_head, "field 'mHeadLayout'");
    target.mControlLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_control, "field 'mControlLayout'"), R.id.rl_control, "field 'mControlLayout'");
    // The quoted description names the field and the method; Finder puts it into the error it
    // raises when btn_select_all is absent from the source.
    view = (View) finder.findRequiredView(source, R.id.btn_select_all, "field 'mSelectAllButton' and method 'onSelectAllButtonClick'");
    target.mSelectAllButton = (Button) finder.castView(view, R.id.btn_select_all, "field 'mSelectAllButton'");
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap reaches onSelectAllButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onSelectAllButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'mDeleteButton' and method 'onDeleteButtonClick'");
    target.mDeleteButton = (Button) finder.castView(view, R.id.btn_delete, "field 'mDeleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onDeleteButtonClick();
      }
    });
    target.mUserAvatarView = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_user_avatar, "field 'mUserAvatarView'"), R.id.sdv_user_avatar, "field 'mUserAvatarView'");
    target.mUserNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameText'"), R.id.tv_user_name, "field 'mUserNameText'");
    target.mUserGenderView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_gender, "field 'mUserGenderView'"), R.id.iv_user_gender, "field 'mUserGenderView'");
    // iv_user_level is cast to TextView, so that layout view must be a TextView or a subclass, or
    // the cast fails here.
    target.mUserLevelText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_level, "field 'mUserLevelText'"), R.id.iv_user_level, "field 'mUserLevelText'");
    target.mUserIdText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_id, "field 'mUserIdText'"), R.id.tv_user_id, "field 'mUserIdText'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_attention, "field 'mAttentionButton' and method 'onAttentionButtonClick'");
    target.mAttentionButton = (TextView) finder.castView(view, R.id.tv_user_attention, "field 'mAttentionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onAttentionButtonClick();
      }
    });
    target.mAttentionSumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_attention_sum, "field 'mAttentionSumText'"), R.id.tv_user_attention_sum, "field 'mAttentionSumText'");
    target.mFansSumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_fans_sum, "field 'mFansSumText'"), R.id.tv_user_fans_sum, "field 'mFansSumText'");
    target.mPraiseSumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_praise_sum, "field 'mPraiseSumText'"), R.id.tv_user_praise_sum, "field 'mPraiseSumText'");
    target.mUserCreationsView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_user_creations, "field 'mUserCreationsView'"), R.id.rv_user_creations, "field 'mUserCreationsView'");
    view = (View) finder.findRequiredView(source, R.id.rl_network_error, "field 'mNetworkErrorLayout' and method 'onNetworkErrorClick'");
    target.mNetworkErrorLayout = (RelativeLayout) finder.castView(view, R.id.rl_network_error, "field 'mNetworkErrorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onNetworkErrorClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_no_content, "field 'mNoContentLayout' and method 'onNoContentClick'");
    target.mNoContentLayout = (RelativeLayout) finder.castView(view, R.id.rl_no_content, "field 'mNoContentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onNoContentClick();
      }
    });
    target.mNoContentText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_content, "field 'mNoContentText'"), R.id.tv_no_content, "field 'mNoContentText'");
    // title_more is optional. When the layout lacks it, findOptionalView returns null, mEditButton
    // is set to null and no listener is attached, which is why the activity null-checks
    // mEditButton.
    view = (View) finder.findOptionalView(source, R.id.title_more, null);
    target.mEditButton = (TextView) finder.castView(view, R.id.title_more, "field 'mEditButton'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onEditButtonClick();
        }
      });
    }
    // ll_attontion_sum and ll_fans_sum have no fields; they are looked up only so click handlers
    // can be attached.
    view = (View) finder.findRequiredView(source, R.id.ll_attontion_sum, "method 'onAttentionSumLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onAttentionSumLayoutClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_fans_sum, "method 'onFansSumLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onFansSumLayoutClick();
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops referencing the views; the click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mHeadLayout = null;
    target.mControlLayout = null;
    target.mSelectAllButton = null;
    target.mDeleteButton = null;
    target.mUserAvatarView = null;
    target.mUserNameText = null;
    target.mUserGenderView = null;
    target.mUserLevelText = null;
    target.mUserIdText = null;
    target.mAttentionButton = null;
    target.mAttentionSumText = null;
    target.mFansSumText = null;
    target.mPraiseSumText = null;
    target.mUserCreationsView = null;
    target.mNetworkErrorLayout = null;
    target.mNoContentLayout = null;
    target.mNoContentText = null;
    target.mEditButton = null;
  }
}
