/*
 * Connects UserActActivity's fields to views after the base binder has run; the list is required
 * and title_more is optional. unbind clears both fields after the base class does its part.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BackBasePullActivity$$ViewBinder;

public class UserActActivity$$ViewBinder<T extends UserActActivity> extends BackBasePullActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        // The optional lookup lets layouts without title_more bind without an error.
        view = finder.findOptionalView(source, R.id.title_more, null);
        target.title_more = finder.castView(view, R.id.title_more, "field 'title_more'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mListView = null;
        target.title_more = null;
    }
}
