/*
 * Binds LivePlayerActivity's vertical pager and root view after the BaseActivity binder runs, and
 * clears both fields in unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class LivePlayerActivity$$ViewBinder<T extends LivePlayerActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vvp_live, "field 'mVerticalViewPager'");
    target.mVerticalViewPager = finder.castView(view, R.id.vvp_live, "field 'mVerticalViewPager'");
    view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
    // mRootContent is a plain View field, so it takes the found view without a cast; it later
    // anchors the share popup.
    target.mRootContent = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mVerticalViewPager = null;
    target.mRootContent = null;
  }
}
