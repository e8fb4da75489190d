/*
 * Connects each field of a HistoryListAdapter.SoftViewHolder to its view in the row layout,
 * through ButterKnife's ViewBinder contract. bind looks up every view by resource id in the given
 * source and casts it to the field's type, and unbind sets those fields back to null.
 * ButterKnife.bind in the holder's constructor reaches this class. For ButterKnife, the quoted
 * field names appear only in the error raised when a required view is absent.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HistoryListAdapter$SoftViewHolder$$ViewBinder<T extends HistoryListAdapter.SoftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The ids don't always match the field names: tv_delete fills btn_Delete, checkbox fills
    // delete_check and layout_ fills history_layout. A lookup failure names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'btn_Delete'");
    target.btn_Delete = finder.castView(view, R.id.tv_delete, "field 'btn_Delete'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'delete_check'");
    target.delete_check = finder.castView(view, R.id.checkbox, "field 'delete_check'");
    view = finder.findRequiredView(source, R.id.layout_, "field 'history_layout'");
    target.history_layout = finder.castView(view, R.id.layout_, "field 'history_layout'");
  }

  /**
   * Drops each view reference so the holder no longer keeps the inflated row's views.
   */
  @Override public void unbind(T target) {
    target.btn_Delete = null;
    target.image = null;
    target.title = null;
    target.show_time = null;
    target.duration = null;
    target.delete_check = null;
    target.history_layout = null;
  }
}
