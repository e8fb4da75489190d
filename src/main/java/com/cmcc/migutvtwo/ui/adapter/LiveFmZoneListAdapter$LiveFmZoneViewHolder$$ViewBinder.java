/*
 * Binds the single title text view of an FM zone row in LiveFmZoneListAdapter; the row view must
 * contain the tvLiveTitle id, and unbind clears that field.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveFmZoneListAdapter$LiveFmZoneViewHolder$$ViewBinder<T extends LiveFmZoneListAdapter.LiveFmZoneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = (TextView) finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
  }

  @Override public void unbind(T target) {
    target.tvLiveTitle = null;
  }
}
