/*
 * Binds ModifyProductTitleActivity's title field and its clear and save buttons after the
 * BaseActivity binder runs, and routes the two button clicks to the activity's handlers. unbind
 * clears the three fields.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class ModifyProductTitleActivity$$ViewBinder<T extends ModifyProductTitleActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.et_title, "field 'mTitleEditText'");
        target.mTitleEditText = finder.castView(view, R.id.et_title, "field 'mTitleEditText'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearButton' and method 'onClearButtonClick'");
        target.mClearButton = finder.castView(view, R.id.iv_clear, "field 'mClearButton'");
        // DebouncingOnClickListener ignores further clicks until a runnable it posts after each
        // click has run, so a quick double tap calls the handler once; target is final so the
        // listener can reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearButtonClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mSaveButton' and method 'onSaveButtonClick'");
        target.mSaveButton = finder.castView(view, R.id.btn_save, "field 'mSaveButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The click listeners stay on the views; only the activity's references are cleared.
        target.mTitleEditText = null;
        target.mClearButton = null;
        target.mSaveButton = null;
    }
}
