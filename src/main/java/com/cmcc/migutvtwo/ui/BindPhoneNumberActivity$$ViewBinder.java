/*
 * Binds BindPhoneNumberActivity's views after the base binder has run. Each required view is
 * looked up by id and cast into its target field, and two of them get debouncing click listeners
 * that call the activity's sendSmsCode and doBindPhoneNum. unbind clears the same five fields
 * after the base unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class BindPhoneNumberActivity$$ViewBinder<T extends BindPhoneNumberActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // here must exist in the content view set before bind.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_get_sms_code, "field 'mGetSmsCodeButton' and method 'sendSmsCode'");
    target.mGetSmsCodeButton = finder.castView(view, R.id.btn_get_sms_code, "field 'mGetSmsCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.sendSmsCode();
      }
    });
    view = finder.findRequiredView(source, R.id.input_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.input_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.input_sms_code, "field 'mSmsCode'");
    target.mSmsCode = finder.castView(view, R.id.input_sms_code, "field 'mSmsCode'");
    view = finder.findRequiredView(source, R.id.fr_username_delete, "field 'mFrUserNameDelete'");
    target.mFrUserNameDelete = finder.castView(view, R.id.fr_username_delete, "field 'mFrUserNameDelete'");
    // The OK button is only wired to a click handler; no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'doBindPhoneNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.doBindPhoneNum();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
    target.mGetSmsCodeButton = null;
    target.mUserName = null;
    target.mSmsCode = null;
    target.mFrUserNameDelete = null;
  }
}
