/*
 * Fills the eight view fields of UserEditItemActivity from its layout after the base binder runs,
 * and nulls them on unbind. Every lookup is required, so the layout must contain the nickname and
 * the password views whichever mode the screen opens in. The menu title view is both stored and
 * given a click handler that calls the activity's menu method, which is the only path from a tap
 * to the nickname submission.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UserEditItemActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.UserEditItemActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131689602, "field 'nick_name'");
    target.nick_name = finder.castView(view, 2131689602, "field 'nick_name'");
    view = finder.findRequiredView(source, 2131689603, "field 'mFrUserNameDelete'");
    target.mFrUserNameDelete = finder.castView(view, 2131689603, "field 'mFrUserNameDelete'");
    view = finder.findRequiredView(source, 2131689964, "field 'password_layout'");
    target.password_layout = finder.castView(view, 2131689964, "field 'password_layout'");
    view = finder.findRequiredView(source, 2131689716, "field 'name_layout'");
    target.name_layout = finder.castView(view, 2131689716, "field 'name_layout'");
    view = finder.findRequiredView(source, 2131689965, "field 'old_password'");
    target.old_password = finder.castView(view, 2131689965, "field 'old_password'");
    view = finder.findRequiredView(source, 2131689967, "field 'new_password'");
    target.new_password = finder.castView(view, 2131689967, "field 'new_password'");
    view = finder.findRequiredView(source, 2131689668, "field 'confirm_password'");
    target.confirm_password = finder.castView(view, 2131689668, "field 'confirm_password'");
    // One lookup serves both the field and the @OnClick method bound to the same id.
    view = finder.findRequiredView(source, 2131689588, "field 'menuTitle' and method 'menu'");
    target.menuTitle = finder.castView(view, 2131689588, "field 'menuTitle'");
    // ButterKnife's debouncing listener drops taps that arrive immediately after an accepted one,
    // which limits duplicate submissions.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.menu();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.nick_name = null;
    target.mFrUserNameDelete = null;
    target.password_layout = null;
    target.name_layout = null;
    target.old_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.menuTitle = null;
  }
}
