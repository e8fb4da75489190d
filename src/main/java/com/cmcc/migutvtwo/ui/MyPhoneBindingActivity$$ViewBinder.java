/*
 * Binds MyPhoneBindingActivity's seven views (two text labels, two text inputs, an image and two
 * buttons) to its fields after the base binder handles inherited ones. unbind nulls the same seven
 * fields, so the activity no longer refers to its views once unbound.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class MyPhoneBindingActivity$$ViewBinder<T extends MyPhoneBindingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is by resource id and fails with the quoted field name in the message if the
    // layout lacks the view. castView then checks the view against the field's declared type, so a
    // layout change that swaps widget types fails here at bind time.
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.safe_number_get, "field 'safe_number_get'");
    target.safe_number_get = finder.castView(view, R.id.safe_number_get, "field 'safe_number_get'");
    view = finder.findRequiredView(source, R.id.phone_unmber, "field 'phone_unmber'");
    target.phone_unmber = finder.castView(view, R.id.phone_unmber, "field 'phone_unmber'");
    view = finder.findRequiredView(source, R.id.phone_verify, "field 'phone_verify'");
    target.phone_verify = finder.castView(view, R.id.phone_verify, "field 'phone_verify'");
    view = finder.findRequiredView(source, R.id.delete_number_pic, "field 'delete_number_pic'");
    target.delete_number_pic = finder.castView(view, R.id.delete_number_pic, "field 'delete_number_pic'");
    view = finder.findRequiredView(source, R.id.phone_button, "field 'phone_button'");
    target.phone_button = finder.castView(view, R.id.phone_button, "field 'phone_button'");
    view = finder.findRequiredView(source, R.id.phone_button_verify, "field 'phone_button_verify'");
    target.phone_button_verify = finder.castView(view, R.id.phone_button_verify, "field 'phone_button_verify'");
  }

  @Override public void unbind(T target) {
    // The base binder clears inherited fields before these are nulled.
    super.unbind(target);

    target.phone_text = null;
    target.safe_number_get = null;
    target.phone_unmber = null;
    target.phone_verify = null;
    target.delete_number_pic = null;
    target.phone_button = null;
    target.phone_button_verify = null;
  }
}
