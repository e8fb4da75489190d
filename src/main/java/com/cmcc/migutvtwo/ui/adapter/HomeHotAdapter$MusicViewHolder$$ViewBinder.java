/*
 * Connects the clickable row layout and title text of a HomeHotAdapter.MusicViewHolder to their
 * views through ButterKnife's ViewBinder. The lookup fails if either view is missing, and unbind
 * clears both fields.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class HomeHotAdapter$MusicViewHolder$$ViewBinder<T extends HomeHotAdapter.MusicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'layout'");
    target.layout = finder.castView(view, R.id.list_item, "field 'layout'");
    view = finder.findRequiredView(source, R.id.fm_title, "field 'fm_title'");
    target.fm_title = finder.castView(view, R.id.fm_title, "field 'fm_title'");
  }

  /**
   * Sets both view fields to null so the holder stops keeping the row's views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.fm_title = null;
  }
}
