/*
 * Binds RegisterActivity's input, delete area and error text by id, on top of the base binder, and
 * routes debounced clicks on register_button to register(); unbind clears the three fields.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The EditText field editText is bound to the view with id register, not to register_button.
    view = finder.findRequiredView(source, R.id.register, "field 'editText'");
    target.editText = finder.castView(view, R.id.register, "field 'editText'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.error_msg, "field 'error_msg'");
    target.error_msg = finder.castView(view, R.id.error_msg, "field 'error_msg'");
    // The button has no field of its own, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.register_button, "method 'register'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editText = null;
    target.delete = null;
    target.error_msg = null;
  }
}
