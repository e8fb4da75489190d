/*
 * Binds the three required views of a live node row into the holder's fields and nulls them again
 * on unbind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveNodeDetailsListAdapter$LiveProgramViewHolder$$ViewBinder<T extends LiveNodeDetailsListAdapter.LiveProgramViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    // liveProgramRow is declared as a plain View, so the found view is stored without castView and
    // any widget under that id is accepted.
    target.liveProgramRow = view;
    view = finder.findRequiredView(source, R.id.live_img, "field 'live_img'");
    target.live_img = finder.castView(view, R.id.live_img, "field 'live_img'");
  }

  @Override public void unbind(T target) {
    target.tvLiveTitle = null;
    target.liveProgramRow = null;
    target.live_img = null;
  }
}
