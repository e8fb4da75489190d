/*
 * Binds the seven view fields of a favorites row holder to the views with the matching ids in the
 * source, and nulls them on unbind. ButterKnife's findRequiredView throws when an id is absent,
 * using the quoted field description in the message. castView casts to the field's declared type.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class FavoriteListAdapter$SoftViewHolder$$ViewBinder<T extends FavoriteListAdapter.SoftViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder from ButterKnife.bind. Every id in the row layout must exist, or
     * binding fails at holder creation rather than at first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'btn_Delete'");
        target.btn_Delete = finder.castView(view, R.id.tv_delete, "field 'btn_Delete'");
        view = finder.findRequiredView(source, R.id.search_item, "field 'search_item'");
        target.search_item = finder.castView(view, R.id.search_item, "field 'search_item'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
        target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'delete_check'");
        target.delete_check = finder.castView(view, R.id.checkbox, "field 'delete_check'");
        // The view under layout_ becomes favorite_layout. onBindViewHolder resizes it and makes it
        // the row's tap target.
        view = finder.findRequiredView(source, R.id.layout_, "field 'favorite_layout'");
        target.favorite_layout = finder.castView(view, R.id.layout_, "field 'favorite_layout'");
    }

    @Override
    public void unbind(T target) {
        target.btn_Delete = null;
        target.search_item = null;
        target.image = null;
        target.title = null;
        target.show_time = null;
        target.delete_check = null;
        target.favorite_layout = null;
    }
}
