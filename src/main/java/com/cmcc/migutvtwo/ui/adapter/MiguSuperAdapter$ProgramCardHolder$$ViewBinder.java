/*
 * Looks up each child view of a program card layout by resource id within source, stores it on the
 * matching ProgramCardHolder field, and clears those fields again on unbind. bind must run before
 * the holder reads its fields. unbind reverses it, so the holder stops referencing the views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$ProgramCardHolder$$ViewBinder<T extends MiguSuperAdapter.ProgramCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, naming the field in its message;
    // fields assigned before that point stay set.
    view = finder.findRequiredView(source, R.id.sdvLiveLogo, "field 'sdvLiveLogo'");
    target.sdvLiveLogo = finder.castView(view, R.id.sdvLiveLogo, "field 'sdvLiveLogo'");
    view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.list_item_part, "field 'listItemPart'");
    target.listItemPart = finder.castView(view, R.id.list_item_part, "field 'listItemPart'");
    view = finder.findRequiredView(source, R.id.bottom_line_short, "field 'bottomLineShort'");
    // bottomLineShort and compSep take the found view directly without castView, so their fields
    // must be typed View.
    target.bottomLineShort = view;
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    target.liveProgramRow = finder.castView(view, R.id.liveProgramRow, "field 'liveProgramRow'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.sdvLiveLogo = null;
    target.tvLiveTitle = null;
    target.content = null;
    target.listItemPart = null;
    target.bottomLineShort = null;
    target.compSep = null;
    target.liveProgramRow = null;
    target.tvTime = null;
  }
}
