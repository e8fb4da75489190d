/*
 * Binds the six views of an activity list row to the matching ActHodler fields by resource id, and
 * clears them again on unbind. Every lookup is optional, so a row layout that lacks one of these
 * ids leaves that field null instead of failing.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public  class ActAdapter$ActHodler$$ViewBinder<T extends ActAdapter.ActHodler> implements ButterKnife.ViewBinder<T> {

        @Override
        public void bind(ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // findOptionalView returns null when the id is absent, and castView passes that null
            // through. Code that reads these fields therefore depends on item_act actually
            // containing every id.
            view = finder.findOptionalView(source, R.id.layout_view, null);
            target.item_view = finder.castView(view, R.id.layout_view, "field 'item_view'");
            view = finder.findOptionalView(source, R.id.img_box, null);
            target.imgView = finder.castView(view, R.id.img_box, "field 'imgView'");
            view = finder.findOptionalView(source, R.id.mark, null);
            target.mark = finder.castView(view, R.id.mark, "field 'mark'");
            view = finder.findOptionalView(source, R.id.act_subtitle, null);
            target.act_subtitle = finder.castView(view, R.id.act_subtitle, "field 'act_subtitle'");
            view = finder.findOptionalView(source, R.id.act_title, null);
            target.act_title = finder.castView(view, R.id.act_title, "field 'act_title'");
            view = finder.findOptionalView(source, R.id.act_time, null);
            target.act_time = finder.castView(view, R.id.act_time, "field 'act_time'");
        }

        @Override
        public void unbind(T target) {
            // Dropping the references lets the holder stop pointing at the inflated views after
            // unbinding.
            target.item_view = null;
            target.imgView = null;
            target.mark = null;
            target.act_subtitle = null;
            target.act_title = null;
            target.act_time = null;
        }
}
