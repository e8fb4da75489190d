/*
 * Connects the fragment's four annotated view fields to views in an inflated layout, and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field name
 * if the view is missing, then casts the view to the field's type. unbind nulls the same four
 * fields.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.LivePlayerControlView;

public class LivePlayFragment$$ViewBinder<T extends LivePlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_frame, "field 'mPlayFrameLayout'");
    target.mPlayFrameLayout = finder.castView(view, R.id.video_frame, "field 'mPlayFrameLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mControlView'");
    target.mControlView = finder.castView(view, R.id.viewpager, "field 'mControlView'");
    view = finder.findRequiredView(source, R.id.iv_indicator, "field 'mMainIndicator'");
    target.mMainIndicator = finder.castView(view, R.id.iv_indicator, "field 'mMainIndicator'");
    view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
    // The root content field is typed as a plain View, so the found view is stored without a cast.
    target.mRootContent = view;
  }

  @Override public void unbind(T target) {
    target.mPlayFrameLayout = null;
    target.mControlView = null;
    target.mMainIndicator = null;
    target.mRootContent = null;
  }
}
