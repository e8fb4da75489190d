/*
 * Fills and clears the four view fields of a live program row holder. The two text fields are
 * found as required views and cast to TextView, while the row container and the bottom line stay
 * plain View and need no cast.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cmcc.migutvtwo.R;

public class NodeItemsListAdapter$LiveProgramViewHolder$$ViewBinder<T extends NodeItemsListAdapter$LiveProgramViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
        target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.live_program_row, "field 'liveProgramRow'");
        target.liveProgramRow = view;
        view = finder.findRequiredView(source, R.id.bottomLine1, "field 'bottomLine'");
        target.bottomLine = view;
    }

    /**
     * Releases all four views the target holds.
     */
    @Override public void unbind(T target) {
        target.tvLiveTitle = null;
        target.content = null;
        target.liveProgramRow = null;
        target.bottomLine = null;
    }
}
