/*
 * Attaches the login screen's views to a UserLoginActivity and undoes that attachment. bind runs
 * after the base binder. It looks each view up by id in the source, casts it to the type of the
 * target field and stores it. Several views also get a click listener that calls a method on the
 * activity. unbind clears the same fields after the base binder's unbind, so the activity stops
 * holding those views.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

/**
 * Typed on the activity, so the field writes and method calls below compile against
 * UserLoginActivity's package-visible members.
 */
public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The base binder's views are attached first, so anything it sets is in place before this
    // class adds the login fields.
    super.bind(finder, target, source);

    // Reused for every view that needs both a field and a click listener, so one lookup serves
    // both.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method in that error. castView then checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.str_userlogin_sure, "field 'mOkButton' and method 'loginUser'");
    target.mOkButton = finder.castView(view, R.id.str_userlogin_sure, "field 'mOkButton'");
    // DebouncingOnClickListener suppresses a burst of taps, so a quick double tap runs loginUser
    // once rather than sending two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.loginUser();
        }
      });
    view = finder.findRequiredView(source, R.id.str_userlogin_getsmscode, "field 'mGetSmsCodeButton' and method 'getSmsCode'");
    target.mGetSmsCodeButton = finder.castView(view, R.id.str_userlogin_getsmscode, "field 'mGetSmsCodeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getSmsCode();
        }
      });
    // Field-only bindings look up and cast in one expression, because no listener needs the view
    // afterwards.
    target.mUserName = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_username, "field 'mUserName'"), R.id.str_userlogin_username, "field 'mUserName'");
    target.mPassword = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_pwd, "field 'mPassword'"), R.id.str_userlogin_pwd, "field 'mPassword'");
    target.mSmsCode = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_smscode, "field 'mSmsCode'"), R.id.str_userlogin_smscode, "field 'mSmsCode'");
    target.mFrUserNameDelete = finder.castView(finder.<View>findRequiredView(source, R.id.userlogin_username_delete, "field 'mFrUserNameDelete'"), R.id.userlogin_username_delete, "field 'mFrUserNameDelete'");
    // The same view is both the register-or-login toggle text and the trigger for
    // updateRegisterOrLogin.
    view = finder.findRequiredView(source, R.id.txt_userlogin_reg, "field 'mRegisterOrLogin' and method 'updateRegisterOrLogin'");
    target.mRegisterOrLogin = finder.castView(view, R.id.txt_userlogin_reg, "field 'mRegisterOrLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.updateRegisterOrLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_userlogin_forgetpwd, "field 'mForgotPwd' and method 'forgetPwd'");
    target.mForgotPwd = finder.castView(view, R.id.txt_userlogin_forgetpwd, "field 'mForgotPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.forgetPwd();
        }
      });
    target.mSmsLayout = finder.castView(finder.<View>findRequiredView(source, R.id.layout_userlogin_smsverification, "field 'mSmsLayout'"), R.id.layout_userlogin_smsverification, "field 'mSmsLayout'");
    // The eye icon next to the password field flips its visibility through switchPwd.
    view = finder.findRequiredView(source, R.id.pass_visibility_switch, "field 'mSwitchPwd' and method 'switchPwd'");
    target.mSwitchPwd = finder.castView(view, R.id.pass_visibility_switch, "field 'mSwitchPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.switchPwd();
        }
      });
    target.mTitle = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_title, "field 'mTitle'"), R.id.str_userlogin_title, "field 'mTitle'");
    target.mLableName = finder.castView(finder.<View>findRequiredView(source, R.id.title_name, "field 'mLableName'"), R.id.title_name, "field 'mLableName'");
    target.mLableSms = finder.castView(finder.<View>findRequiredView(source, R.id.title_sms, "field 'mLableSms'"), R.id.title_sms, "field 'mLableSms'");
    target.mLablePwd = finder.castView(finder.<View>findRequiredView(source, R.id.title_pwd, "field 'mLablePwd'"), R.id.title_pwd, "field 'mLablePwd'");
    target.mDVCodeLayout = finder.castView(finder.<View>findRequiredView(source, R.id.login_verify, "field 'mDVCodeLayout'"), R.id.login_verify, "field 'mDVCodeLayout'");
    // Tapping the picture-code image asks for a new picture through getDVCode.
    view = finder.findRequiredView(source, R.id.video_clear_rl, "field 'mGetDVCodeView' and method 'getDVCode'");
    target.mGetDVCodeView = finder.castView(view, R.id.video_clear_rl, "field 'mGetDVCodeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getDVCode();
        }
      });
    target.mDVCode = finder.castView(finder.<View>findRequiredView(source, R.id.str_userlogin_DVCode, "field 'mDVCode'"), R.id.str_userlogin_DVCode, "field 'mDVCode'");
    // Bound only for its click; no field receives this view, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.txt_userlogin_register, "method 'gotoRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.gotoRegister();
        }
      });
  }

  /**
   * The base binder is unbound first, then each of the 17 fields set in bind is set back to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mOkButton = null;
    target.mGetSmsCodeButton = null;
    target.mUserName = null;
    target.mPassword = null;
    target.mSmsCode = null;
    target.mFrUserNameDelete = null;
    target.mRegisterOrLogin = null;
    target.mForgotPwd = null;
    target.mSmsLayout = null;
    target.mSwitchPwd = null;
    target.mTitle = null;
    target.mLableName = null;
    target.mLableSms = null;
    target.mLablePwd = null;
    target.mDVCodeLayout = null;
    target.mGetDVCodeView = null;
    target.mDVCode = null;
  }
}
