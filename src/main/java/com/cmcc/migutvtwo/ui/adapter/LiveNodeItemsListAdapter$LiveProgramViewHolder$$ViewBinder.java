/*
 * Looks up each of the five views named by LiveProgramViewHolder's @Bind annotations in the row,
 * casts it to the field's type and stores it on the holder; unbind nulls the same fields.
 * ButterKnife fails the bind with the given description when a required id is absent.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemsListAdapter$LiveProgramViewHolder$$ViewBinder<T extends LiveNodeItemsListAdapter.LiveProgramViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sdvLiveLogo, "field 'sdvLiveLogo'");
        target.sdvLiveLogo = finder.castView(view, R.id.sdvLiveLogo, "field 'sdvLiveLogo'");
        view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
        target.tvLiveTitle = finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
        target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'");
        view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
        // liveProgramRow is declared as a plain View, so it is stored without a cast.
        target.liveProgramRow = view;
    }

    /**
     * Drops the holder's view references so the row's views are no longer held through these
     * fields.
     */
    @Override public void unbind(T target) {
        target.sdvLiveLogo = null;
        target.tvLiveTitle = null;
        target.content = null;
        target.text_time = null;
        target.liveProgramRow = null;
    }
}
