/*
 * Binds the required view nickName_linear_tv2 of a ChangeNickname screen to its changeNickName
 * method after the base binder binds its own views. Clicks pass through a debouncing listener, so
 * rapid repeat taps don't call the method again at once; unbind only defers to the base class.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class ChangeNickname$$ViewBinder<T extends ChangeNickname> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.nickName_linear_tv2, "method 'changeNickName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeNickName();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
