/*
 * Looks up each view of a live-alert row by its resource ID and stores it in the matching field of
 * a SoftViewHolder. The fields are cleared again on unbind. ButterKnife calls bind when the holder
 * runs ButterKnife.bind in its constructor, and calls unbind to drop the view references.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveAlertListAdapter$SoftViewHolder$$ViewBinder<T extends LiveAlertListAdapter.SoftViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. findRequiredView fails if the source has no view with that ID, and
   * castView fails if the view is not the field's declared type. The quoted field name is used in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'btn_Delete'");
    target.btn_Delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'btn_Delete'");
    view = finder.findRequiredView(source, R.id.search_item, "field 'search_item'");
    target.search_item = (LinearLayout) finder.castView(view, R.id.search_item, "field 'search_item'");
    view = finder.findRequiredView(source, R.id.tv_live_alert_time, "field 'mShowTime'");
    target.mShowTime = (TextView) finder.castView(view, R.id.tv_live_alert_time, "field 'mShowTime'");
    view = finder.findRequiredView(source, R.id.tv_live_alert_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_live_alert_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_live_alert_channel, "field 'mChannelName'");
    target.mChannelName = (TextView) finder.castView(view, R.id.tv_live_alert_channel, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'delete_check'");
    target.delete_check = (CheckBox) finder.castView(view, R.id.checkbox, "field 'delete_check'");
    view = finder.findRequiredView(source, R.id.layout_, "field 'live_alert_layout'");
    target.live_alert_layout = (LinearLayout) finder.castView(view, R.id.layout_, "field 'live_alert_layout'");
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = (ImageView) finder.castView(view, R.id.image, "field 'imgView'");
  }

  /**
   * Sets every field that bind assigned back to null, so the holder stops referencing the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.btn_Delete = null;
    target.search_item = null;
    target.mShowTime = null;
    target.mTitle = null;
    target.mChannelName = null;
    target.delete_check = null;
    target.live_alert_layout = null;
    target.imgView = null;
  }
}
