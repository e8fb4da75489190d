/*
 * Extends the parent binder with one RecyclerView field: bind sets the parent's fields first and
 * then this one, and unbind clears them in the same order.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder;

public class LiveShowFragment$$ViewBinder<T extends LiveShowFragment> extends BaseLoadFragment$$ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the description string if the ID is absent from the source.
        View view = (View) finder.findRequiredView(source, 2131689641, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, 2131689641, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
