/*
 * Binds the phone-number text and the change button into the target activity, and connects the
 * button's click to the activity's changePhoneNum. unbind clears both fields after the base binder
 * clears its own.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class PhoneNumberActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.PhoneNumberActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.info_phone_num, "field 'mPhoneNumInfo'");
        target.mPhoneNumInfo = finder.castView(view, R.id.info_phone_num, "field 'mPhoneNumInfo'");
        view = finder.findRequiredView(source, R.id.btn_change_phone_num, "field 'mChangePhoneNum' and method 'changePhoneNum'");
        target.mChangePhoneNum = finder.castView(view, R.id.btn_change_phone_num, "field 'mChangePhoneNum'");
        // ButterKnife's debouncing listener filters rapid repeat clicks before it forwards a click
        // to changePhoneNum.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.changePhoneNum();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mPhoneNumInfo = null;
        target.mChangePhoneNum = null;
    }
}
