/*
 * Binds the view fields of a MiguSuperAdapter.BookLiveViewHolder from its layout by id and clears
 * them in unbind. Each lookup is required, so a layout missing any id makes bind throw with that
 * field's description.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$BookLiveViewHolder$$ViewBinder<T extends MiguSuperAdapter.BookLiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_attentioned, "field 'ivAttentioned'");
    target.ivAttentioned = finder.castView(view, R.id.iv_attentioned, "field 'ivAttentioned'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
    target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
    // ivAnchorImg is filled from the id img_1, not an id named after the field. Changing img_1 in
    // the layout means changing this lookup and its cast together.
    view = finder.findRequiredView(source, R.id.img_1, "field 'ivAnchorImg'");
    target.ivAnchorImg = finder.castView(view, R.id.img_1, "field 'ivAnchorImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    // compSep is stored as the found View without a cast, so any view class under comp_sep fits.
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
  }

  /**
   * Clears the nine fields bind set, leaving the holder's view references null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivAttentioned = null;
    target.ivAttention = null;
    target.ivAnchorImg = null;
    target.tvName = null;
    target.tvLiveTitle = null;
    target.tvTime = null;
    target.llTime = null;
    target.compSep = null;
  }
}
