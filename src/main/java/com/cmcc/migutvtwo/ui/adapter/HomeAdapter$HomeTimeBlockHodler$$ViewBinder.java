/*
 * Fills and clears the six view fields of a time-block row holder. bind looks up each id as a
 * required view in the source and casts it to the field's type, so the inflated layout must
 * contain every one of these ids. unbind nulls the same six fields.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cmcc.migutvtwo.R;

public class HomeAdapter$HomeTimeBlockHodler$$ViewBinder<T extends HomeAdapter$HomeTimeBlockHodler> implements ViewBinder<T> {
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
        view = finder.findRequiredView(source, R.id.yuyue_layout, "field 'yuyue_layout'");
        target.yuyue_layout = finder.castView(view, R.id.yuyue_layout, "field 'yuyue_layout'");
        // yuyue_layout_parent is the view on which HomeAdapter attaches the booking click
        // listener, so the time-block layout must provide it.
        view = finder.findRequiredView(source, R.id.yuyue_layout_parent, "field 'yuyue_layout_parent'");
        target.yuyue_layout_parent = finder.castView(view, R.id.yuyue_layout_parent, "field 'yuyue_layout_parent'");
    }

    @Override public void unbind(T target) {
        target.tv_amity = null;
        target.tv_image_amity = null;
        target.tv_image_time = null;
        target.tv_time = null;
        target.yuyue_layout = null;
        target.yuyue_layout_parent = null;
    }
}
