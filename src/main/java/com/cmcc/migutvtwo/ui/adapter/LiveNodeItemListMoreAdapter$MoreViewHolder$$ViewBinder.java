/*
 * Wires the three views of a MoreViewHolder (cover picture, live-or-replay label and title) from
 * an inflated list item, and releases them again. The bind method looks each view up by id in
 * source, casts it to its field's type and assigns it to the holder; unbind sets every field back
 * to null.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListMoreAdapter$MoreViewHolder$$ViewBinder<T extends LiveNodeItemListMoreAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent and quotes the field description in its
    // message, so a layout lacking any of these ids fails as soon as the holder is built.
    view = finder.findRequiredView(source, R.id.ic_live_end_pic, "field 'ic_live_end_pic'");
    target.ic_live_end_pic = finder.castView(view, R.id.ic_live_end_pic, "field 'ic_live_end_pic'");
    view = finder.findRequiredView(source, R.id.ic_live_end_replay, "field 'ic_live_end_replay'");
    target.ic_live_end_replay = finder.castView(view, R.id.ic_live_end_replay, "field 'ic_live_end_replay'");
    view = finder.findRequiredView(source, R.id.ic_live_end_title, "field 'ic_live_end_title'");
    target.ic_live_end_title = finder.castView(view, R.id.ic_live_end_title, "field 'ic_live_end_title'");
  }

  @Override public void unbind(T target) {
    target.ic_live_end_pic = null;
    target.ic_live_end_replay = null;
    target.ic_live_end_title = null;
  }
}
