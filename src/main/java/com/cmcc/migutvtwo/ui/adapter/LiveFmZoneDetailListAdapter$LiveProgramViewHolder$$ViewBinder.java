/*
 * Binds the title and content text views of a channel row in LiveFmZoneDetailListAdapter. bind
 * requires both ids in the row view and casts them to TextView, and unbind nulls both fields so
 * the holder no longer references the row's views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveFmZoneDetailListAdapter$LiveProgramViewHolder$$ViewBinder<T extends LiveFmZoneDetailListAdapter.LiveProgramViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = (TextView) finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.tvLiveTitle = null;
    target.content = null;
  }
}
