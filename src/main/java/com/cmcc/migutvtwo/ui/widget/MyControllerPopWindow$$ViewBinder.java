/*
 * Connects four views of the pop window's inflated layout to its fields (the close icon, the add
 * text, the controllers list and the title) and sets all four to null on unbind so the window
 * stops referencing them.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.controllerview.MyControllersView;

/**
 * ButterKnife view binder for {@link MyControllerPopWindow}.
 */
public class MyControllerPopWindow$$ViewBinder<T extends MyControllerPopWindow>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws if its id is missing from the source, and the cast that follows fails if
     * the view has another type, so the layout must contain all four views with matching types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
        target.ivClose = (ImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"), R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.mv_list, "field 'mvList'"), R.id.mv_list, "field 'mvList'");
        target.mvList = (MyControllersView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
    }

    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.tvAdd = null;
        target.mvList = null;
        target.tvTitle = null;
    }
}
