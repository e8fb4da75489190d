/*
 * Connects the title row holder to its three views and releases them again. bind finds each id as
 * a required view in the source and casts it to the field's declared type, so a layout without
 * tv_title1, tv_more or tv_img fails while the holder is built.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cmcc.migutvtwo.R;

public class HomeAdapter$HomeProgramTitleHodler$$ViewBinder<T extends HomeAdapter$HomeProgramTitleHodler> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
        target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
        view = finder.findRequiredView(source, R.id.tv_img, "field 'tv_img'");
        target.tv_img = finder.castView(view, R.id.tv_img, "field 'tv_img'");
    }

    /**
     * Drops the view references the target holds.
     */
    @Override public void unbind(T target) {
        target.tv_title1 = null;
        target.tv_more = null;
        target.tv_img = null;
    }
}
