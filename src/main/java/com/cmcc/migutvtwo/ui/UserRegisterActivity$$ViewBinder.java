/*
 * Binds the general registration screen: two input fields are looked up, cast and stored on the
 * activity, and the register button gets a debouncing listener that calls the activity's handler.
 * The button itself is not kept in a field, so unbind clears only the two inputs after the base
 * unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

/**
 * @see UserRegisterActivity
 */
public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mInputUsername = (EditText) finder.castView(
                ((View) finder.findRequiredView(
                        source, R.id.input_username, "field 'mInputUsername'")),
                R.id.input_username, "field 'mInputUsername'");
        target.mInputPassword = (EditText) finder.castView(
                ((View) finder.findRequiredView(
                        source, R.id.input_password, "field 'mInputPassword'")),
                R.id.input_password, "field 'mInputPassword'");
        // This lookup only attaches the listener, so its description names the method and no
        // field.
        View view = (View) finder.findRequiredView(source, R.id.btn_register,
                "method 'onRegisterButtonClick'");
        // Debouncing ignores a repeat click that arrives before the first has been handled.
        view.setOnClickListener(new RegisterButtonClickListener2(this,target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mInputUsername = null;
        target.mInputPassword = null;
    }

    /**
     * Forwards a debounced click to the activity's register handler; the binder argument is not
     * kept.
     */
    static class RegisterButtonClickListener2 extends DebouncingOnClickListener {
        private final UserRegisterActivity target;

        RegisterButtonClickListener2(UserRegisterActivity$$ViewBinder binder, UserRegisterActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onRegisterButtonClick();
        }
    }
}
