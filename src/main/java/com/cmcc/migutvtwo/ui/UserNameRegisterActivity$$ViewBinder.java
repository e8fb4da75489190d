/*
 * Binds the username registration screen's views into its activity after the base binder has run,
 * and clears them again on unbind. bind looks up each required view by id, casts it to the field's
 * type and stores it on the target. The register button gets a debouncing click listener that
 * calls the activity's handler. unbind nulls the same five fields after the base unbind, so bind
 * must run before any of these fields is read.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

/**
 * @see UserNameRegisterActivity
 */
public class UserNameRegisterActivity$$ViewBinder<T extends UserNameRegisterActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first so the fields that BaseActivity declares are set before this
        // screen's own fields.
        super.bind(finder, target, source);
        // Each lookup is required: the quoted description names the field in the error ButterKnife
        // raises when the id is missing from the layout.
        target.mInputUsername = (EditText) finder.castView(
                ((View) finder.findRequiredView(
                        source, R.id.input_username, "field 'mInputUsername'")),
                R.id.input_username, "field 'mInputUsername'");
        target.mInputPassword = (EditText) finder.castView(
                ((View) finder.findRequiredView(
                        source, R.id.input_password, "field 'mInputPassword'")),
                R.id.input_password, "field 'mInputPassword'");
        target.mInputConfirmPassword = (EditText) finder.castView(
                ((View) finder.findRequiredView(
                        source, R.id.input_confirm_password, "field 'mInputConfirmPassword'")),
                R.id.input_confirm_password, "field 'mInputConfirmPassword'");
        target.error_msg = (TextView) finder.castView(
                ((View) finder.findRequiredView(
                        source, R.id.error_msg, "field 'error_msg'")),
                R.id.error_msg, "field 'error_msg'");
        // One lookup serves both the field and the listener, so its description names both.
        View view = (View) finder.findRequiredView(
                source, R.id.btn_register, "field 'btn_register' and method 'onRegisterButtonClick'");
        target.btn_register = (Button) finder.castView(view, R.id.btn_register, "field 'btn_register'");
        // A debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap sends only one register request.
        view.setOnClickListener(new RegisterButtonClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the references to views that are being torn down.
        target.mInputUsername = null;
        target.mInputPassword = null;
        target.mInputConfirmPassword = null;
        target.error_msg = null;
        target.btn_register = null;
    }

    /**
     * Forwards a debounced click to the activity's register handler; the binder argument is not
     * kept.
     */
    static class RegisterButtonClickListener extends DebouncingOnClickListener {
        private final UserNameRegisterActivity target;

        RegisterButtonClickListener(UserNameRegisterActivity$$ViewBinder binder, UserNameRegisterActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onRegisterButtonClick();
        }
    }
}
