/*
 * Binds a ThreeCompCardHolder to a card with three item slots numbered 0 to 2, each with an image
 * and a title, the containers content0 to content2, plus sp0, sp1, compSep and top and bottom line
 * separators. bind resolves all fourteen ids against source in order and casts the typed fields;
 * unbind sets the same fourteen fields to null. Slots 0 and 1 read the same image and title ids as
 * TwoCompCardHolder, so both layouts must use those id names.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$ThreeCompCardHolder$$ViewBinder<T extends MiguSuperAdapter.ThreeCompCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_work_img_0, "field 'sdWorkImg0'");
    target.sdWorkImg0 = finder.castView(view, R.id.sd_work_img_0, "field 'sdWorkImg0'");
    view = finder.findRequiredView(source, R.id.tv_title_0, "field 'tvTitle0'");
    target.tvTitle0 = finder.castView(view, R.id.tv_title_0, "field 'tvTitle0'");
    view = finder.findRequiredView(source, R.id.sp_0, "field 'sp0'");
    // sp0 and sp1 are stored uncast, so their fields accept any View.
    target.sp0 = view;
    view = finder.findRequiredView(source, R.id.sd_work_img_1, "field 'sdWorkImg1'");
    target.sdWorkImg1 = finder.castView(view, R.id.sd_work_img_1, "field 'sdWorkImg1'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title_1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.sp_1, "field 'sp1'");
    target.sp1 = view;
    view = finder.findRequiredView(source, R.id.sd_work_img_2, "field 'sdWorkImg2'");
    target.sdWorkImg2 = finder.castView(view, R.id.sd_work_img_2, "field 'sdWorkImg2'");
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title_2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
    view = finder.findRequiredView(source, R.id.content0, "field 'content0'");
    target.content0 = finder.castView(view, R.id.content0, "field 'content0'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    // line_sep_bottom is looked up before line_sep_top; both are stored as plain View, and both
    // must exist in source or bind throws.
    view = finder.findRequiredView(source, R.id.line_sep_bottom, "field 'line_sep_bottom'");
    target.line_sep_bottom = view;
    view = finder.findRequiredView(source, R.id.line_sep_top, "field 'line_sep_top'");
    target.line_sep_top = view;
  }

  @Override public void unbind(T target) {
    // Because every field is cleared, a holder must be bound again before its views are used.
    target.sdWorkImg0 = null;
    target.tvTitle0 = null;
    target.sp0 = null;
    target.sdWorkImg1 = null;
    target.tvTitle1 = null;
    target.sp1 = null;
    target.sdWorkImg2 = null;
    target.tvTitle2 = null;
    target.compSep = null;
    target.content0 = null;
    target.content1 = null;
    target.content2 = null;
    target.line_sep_bottom = null;
    target.line_sep_top = null;
  }
}
