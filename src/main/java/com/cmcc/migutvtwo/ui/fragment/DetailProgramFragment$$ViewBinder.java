/*
 * Binds the program detail screen's pager, tab bar and error-state views into
 * DetailProgramFragment. The pager and tab bar are required. The empty layout, button and progress
 * bar are optional, so their fields may stay null.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class DetailProgramFragment$$ViewBinder<T extends DetailProgramFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findOptionalView(source, android.R.id.empty, null);
    // The layout found under android.R.id.empty is cast to the field's type, RelativeLayout, so it
    // must be one.
    target.mEmptyLayout = finder.castView(view, android.R.id.empty, "field 'mEmptyLayout'");
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.mEmptyButton = finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
    view = finder.findOptionalView(source, R.id.empty_progressbar, null);
    target.mEmptyProgressbar = finder.castView(view, R.id.empty_progressbar, "field 'mEmptyProgressbar'");
  }

  /**
   * Clears every field set in bind so the fragment no longer refers to the old layout.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
  }
}
