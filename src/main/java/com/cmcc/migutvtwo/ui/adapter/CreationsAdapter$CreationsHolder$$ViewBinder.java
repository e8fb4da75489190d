/*
 * Connects the eight view fields of CreationsHolder to their ids in an item layout. bind looks up
 * each id in the source view with findRequiredView, casts it to the field's type with castView and
 * assigns it. The quoted field name is only used as a description in the error raised when the
 * view is missing. unbind sets the same eight fields back to null, so every field bound here must
 * also be cleared there.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class CreationsAdapter$CreationsHolder$$ViewBinder<T extends com.cmcc.migutvtwo.ui.adapter.CreationsAdapter.CreationsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these ids fails here, when the holder is created.
    view = finder.findRequiredView(source, R.id.rl_creation, "field 'mCreationLayout'");
    target.mCreationLayout = finder.castView(view, R.id.rl_creation, "field 'mCreationLayout'");
    view = finder.findRequiredView(source, R.id.rl_creation_info, "field 'mInfoLayout'");
    target.mInfoLayout = finder.castView(view, R.id.rl_creation_info, "field 'mInfoLayout'");
    view = finder.findRequiredView(source, R.id.sdv_creation_cover, "field 'mCoverView'");
    target.mCoverView = finder.castView(view, R.id.sdv_creation_cover, "field 'mCoverView'");
    view = finder.findRequiredView(source, R.id.tv_creation_view_count, "field 'mViewCountText'");
    target.mViewCountText = finder.castView(view, R.id.tv_creation_view_count, "field 'mViewCountText'");
    view = finder.findRequiredView(source, R.id.tv_creation_time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.tv_creation_time, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.tv_creation_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_creation_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tv_creation_living, "field 'mLivingText'");
    target.mLivingText = finder.castView(view, R.id.tv_creation_living, "field 'mLivingText'");
    view = finder.findRequiredView(source, R.id.rb_select, "field 'mSelectButton'");
    target.mSelectButton = finder.castView(view, R.id.rb_select, "field 'mSelectButton'");
  }

  @Override
  public void unbind(T target) {
    target.mCreationLayout = null;
    target.mInfoLayout = null;
    target.mCoverView = null;
    target.mViewCountText = null;
    target.mTimeText = null;
    target.mTitleText = null;
    target.mLivingText = null;
    target.mSelectButton = null;
  }
}
