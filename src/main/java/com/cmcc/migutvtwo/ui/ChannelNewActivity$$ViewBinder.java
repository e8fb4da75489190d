/*
 * Butter Knife binder that fills ChannelNewActivity's loading and empty-state fields after the
 * base binder has run, and clears them again on unbind. Every lookup here is optional, so a layout
 * without one of these ids leaves that field null instead of throwing, which is why the activity
 * null-checks each of them before use.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class ChannelNewActivity$$ViewBinder<T extends ChannelNewActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        //noinspection ConstantConditions
        target.mEmptyView = finder.findOptionalView(source, android.R.id.empty, null);
        target.mEmptyText = finder.castView(finder.findOptionalView(source, R.id.empty_text, null), R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyLoad = finder.findOptionalView(source, R.id.empty_load, null);
        target.mEmptyButton = finder.castView(finder.findOptionalView(source, R.id.empty_button, null), R.id.empty_button, "field 'mEmptyButton'");
        target.mEmptyProgressbar = finder.findOptionalView(source, R.id.empty_progressbar, null);
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the five fields bound here are cleared; super.unbind handles whatever the base
        // binder set.
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mEmptyLoad = null;
        target.mEmptyButton = null;
        target.mEmptyProgressbar = null;
    }
}
