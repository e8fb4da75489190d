/*
 * Attaches the mail registration views to a UserMailRegisterActivity and clears them again. bind
 * runs after the base binder, casts each looked-up view to its field's type, and wires the
 * register button to onMailRegisterButtonClick through a debounced listener. unbind nulls the five
 * fields after the base unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class UserMailRegisterActivity$$ViewBinder<T extends UserMailRegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.mInputUsername = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_username, "field 'mInputUsername'"), R.id.str_userlogin_username, "field 'mInputUsername'");
    target.mInputPassword = finder.castView(finder.<View>findRequiredView(source, R.id.userMailRegister_pwd, "field 'mInputPassword'"), R.id.userMailRegister_pwd, "field 'mInputPassword'");
    // The confirm-password field is read from the view with id str_userlogin_pwd in this layout.
    target.mInputConfirmPassword = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_pwd, "field 'mInputConfirmPassword'"), R.id.str_userlogin_pwd, "field 'mInputConfirmPassword'");
    target.error_msg = finder.castView(finder.<View>findRequiredView(source, R.id.mail_register_error_msg, "field 'error_msg'"), R.id.mail_register_error_msg, "field 'error_msg'");
    // One lookup gives both the button field and the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.mali_btnRegister, "field 'btn_register' and method 'onMailRegisterButtonClick'");
    target.btn_register = finder.castView(view, R.id.mali_btnRegister, "field 'btn_register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMailRegisterButtonClick();
        }
      });
  }

  /**
   * Nulls all five bound fields so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mInputUsername = null;
    target.mInputPassword = null;
    target.mInputConfirmPassword = null;
    target.error_msg = null;
    target.btn_register = null;
  }
}
