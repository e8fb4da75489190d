/*
 * Fills and clears the four view fields of a time row holder: the same ids as the time-block
 * binder, without the two booking layouts. Each id is required in the source and cast to the
 * field's type, so the layout must contain tv_amity, tv_image_amity, tv_image_time and tv_time.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cmcc.migutvtwo.R;

public class HomeAdapter$HomeTimeHodler$$ViewBinder<T extends HomeAdapter$HomeTimeHodler> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_amity, "field 'tv_amity'");
        target.tv_amity = finder.castView(view, R.id.tv_amity, "field 'tv_amity'");
        view = finder.findRequiredView(source, R.id.tv_image_amity, "field 'tv_image_amity'");
        target.tv_image_amity = finder.castView(view, R.id.tv_image_amity, "field 'tv_image_amity'");
        view = finder.findRequiredView(source, R.id.tv_image_time, "field 'tv_image_time'");
        target.tv_image_time = finder.castView(view, R.id.tv_image_time, "field 'tv_image_time'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    /**
     * Nulls all four fields, so the holder no longer references the row's views.
     */
    @Override public void unbind(T target) {
        target.tv_amity = null;
        target.tv_image_amity = null;
        target.tv_image_time = null;
        target.tv_time = null;
    }
}
