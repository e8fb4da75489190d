/*
 * Binds the seven row views of LiveNodeItemListAnchorVideoMoreAdapter.AnchorVideoViewHolder to its
 * fields and releases them again. ButterKnife.bind in the holder's constructor locates this class
 * by name. bind finds each view by resource id and casts it to the field's type. unbind nulls
 * every field so the holder stops holding the views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListAnchorVideoMoreAdapter$AnchorVideoViewHolder$$ViewBinder<T extends LiveNodeItemListAnchorVideoMoreAdapter.AnchorVideoViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local carries each view from lookup to cast before the next id is looked up.
        View view;
        view = finder.findRequiredView(source, R.id.search_anchorvideo_img, "field 'search_anchorvideo_img'");
        // The cast target comes from the assigned field's declared type: SimpleDraweeView here,
        // TextView or RelativeLayout below.
        target.search_anchorvideo_img = finder.castView(view, R.id.search_anchorvideo_img, "field 'search_anchorvideo_img'");
        view = finder.findRequiredView(source, R.id.search_anchor_time, "field 'search_anchor_time'");
        target.search_anchor_time = finder.castView(view, R.id.search_anchor_time, "field 'search_anchor_time'");
        view = finder.findRequiredView(source, R.id.search_anchor, "field 'search_anchor'");
        target.search_anchor = finder.castView(view, R.id.search_anchor, "field 'search_anchor'");
        view = finder.findRequiredView(source, R.id.search_anchor_title, "field 'search_anchor_title'");
        target.search_anchor_title = finder.castView(view, R.id.search_anchor_title, "field 'search_anchor_title'");
        view = finder.findRequiredView(source, R.id.search_anchor_text_date, "field 'search_anchor_text_date'");
        target.search_anchor_text_date = finder.castView(view, R.id.search_anchor_text_date, "field 'search_anchor_text_date'");
        view = finder.findRequiredView(source, R.id.search_anchor_text_time, "field 'search_anchor_text_time'");
        target.search_anchor_text_time = finder.castView(view, R.id.search_anchor_text_time, "field 'search_anchor_text_time'");
        view = finder.findRequiredView(source, R.id.list_item_anchorvideo, "field 'list_item_anchorvideo'");
        target.list_item_anchorvideo = finder.castView(view, R.id.list_item_anchorvideo, "field 'list_item_anchorvideo'");
    }

    @Override
    public void unbind(T target) {
        target.search_anchorvideo_img = null;
        target.search_anchor_time = null;
        target.search_anchor = null;
        target.search_anchor_title = null;
        target.search_anchor_text_date = null;
        target.search_anchor_text_time = null;
        target.list_item_anchorvideo = null;
    }
}
