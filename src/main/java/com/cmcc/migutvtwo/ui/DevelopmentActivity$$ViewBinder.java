/*
 * Butter Knife binder for the developer settings screen. After the base binder runs, it fills the
 * four checkbox fields with required lookups, so a layout missing any of those ids throws instead
 * of leaving a field null. It then wires the listeners: a checked change on the home id box calls
 * onHomeIdCheckedChanged, and the save and version buttons call their handlers through debouncing
 * click listeners.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class DevelopmentActivity$$ViewBinder<T extends DevelopmentActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        //noinspection ConstantConditions
        target.mTestUriCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_url, "field 'mTestUriCheckBox'"), R.id.cb_test_url, "field 'mTestUriCheckBox'");
        View view;
        // One lookup serves both the field and the listener, so the error description names both.
        view = (View) finder.findRequiredView(source, R.id.cb_test_home_id, "field 'mTestHomeIdCheckBox' and method 'onHomeIdCheckedChanged'");
        target.mTestHomeIdCheckBox = finder.castView(view, R.id.cb_test_home_id, "field 'mTestHomeIdCheckBox'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onHomeIdCheckedChanged();
            }
        });
        target.mSaveLogCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_save_log, "field 'mSaveLogCheckBox'"), R.id.cb_save_log, "field 'mSaveLogCheckBox'");
        target.mPlayerLogCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_player_log, "field 'mPlayerLogCheckBox'"), R.id.cb_player_log, "field 'mPlayerLogCheckBox'");
        view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'onSaveButtonClick'");
        // DebouncingOnClickListener runs doClick for only one click until its reset is processed,
        // so fast repeated taps do not save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onSaveButtonClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_version, "method 'onVersionButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onVersionButtonClick();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the fields are nulled; the listeners set in bind stay attached to their views.
        target.mTestUriCheckBox = null;
        target.mTestHomeIdCheckBox = null;
        target.mSaveLogCheckBox = null;
        target.mPlayerLogCheckBox = null;
    }
}
