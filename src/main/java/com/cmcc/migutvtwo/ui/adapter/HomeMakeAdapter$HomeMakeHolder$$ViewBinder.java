/*
 * Fills and clears the eight view fields of a HomeMakeAdapter row holder. bind looks up each id as
 * a required view in the source and casts it to the declared field type, so a layout missing any
 * of them fails while the holder is built. unbind nulls the same eight fields.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cmcc.migutvtwo.R;

public class HomeMakeAdapter$HomeMakeHolder$$ViewBinder<T extends HomeMakeAdapter.HomeMakeHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.poster, "field 'poster'");
        target.poster = finder.castView(view, R.id.poster, "field 'poster'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des = finder.castView(view, R.id.des, "field 'des'");
        view = finder.findRequiredView(source, R.id.sub, "field 'sub'");
        target.sub = finder.castView(view, R.id.sub, "field 'sub'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.make_view, "field 'make_view'");
        target.make_view = finder.castView(view, R.id.make_view, "field 'make_view'");
        // img_time carries the clock icon whose background and click listener HomeMakeAdapter
        // replaces on every bind.
        view = finder.findRequiredView(source, R.id.img_time, "field 'img_time'");
        target.img_time = finder.castView(view, R.id.img_time, "field 'img_time'");
        // layout_sub wraps the subtitle, and the adapter hides it when an item has none.
        view = finder.findRequiredView(source, R.id.layout_sub, "field 'layout_sub'");
        target.layout_sub = finder.castView(view, R.id.layout_sub, "field 'layout_sub'");
    }

    @Override public void unbind(T target) {
        target.poster = null;
        target.title = null;
        target.des = null;
        target.sub = null;
        target.time = null;
        target.make_view = null;
        target.img_time = null;
        target.layout_sub = null;
    }
}
