/*
 * Binds AlterPwdActivity's views after the base binder has run. Each field is looked up by id as a
 * required view and cast to the field's declared type, and the submit button gets a debounced
 * click listener that calls submit(). unbind clears the same seven fields, so the activity stops
 * holding its views.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class AlterPwdActivity$$ViewBinder<T extends AlterPwdActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields inherited from the base activity are bound first, using the same finder and source.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.input_old_password, "field 'old_password'");
    target.old_password = finder.castView(view, R.id.input_old_password, "field 'old_password'");
    view = finder.findRequiredView(source, R.id.input_new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.input_new_password, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.input_confirm_password, "field 'confirm_password'");
    target.confirm_password = finder.castView(view, R.id.input_confirm_password, "field 'confirm_password'");
    view = finder.findRequiredView(source, R.id.fr_new_delete, "field 'newDelBtn'");
    target.newDelBtn = finder.castView(view, R.id.fr_new_delete, "field 'newDelBtn'");
    view = finder.findRequiredView(source, R.id.fr_old_delete, "field 'oldDelBtn'");
    target.oldDelBtn = finder.castView(view, R.id.fr_old_delete, "field 'oldDelBtn'");
    view = finder.findRequiredView(source, R.id.fr_confirm_delete, "field 'confirmDetBtn'");
    target.confirmDetBtn = finder.castView(view, R.id.fr_confirm_delete, "field 'confirmDetBtn'");
    view = finder.findRequiredView(source, R.id.cb_show_psw, "field 'cb_show_psw'");
    target.cb_show_psw = finder.castView(view, R.id.cb_show_psw, "field 'cb_show_psw'");
    // No field keeps the submit button; only its listener holds a reference, through target.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so rapid taps do not start two password changes.
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Nulls exactly the fields set in bind. The click listener on btn_submit is left in place.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.old_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.newDelBtn = null;
    target.oldDelBtn = null;
    target.confirmDetBtn = null;
    target.cb_show_psw = null;
  }
}
