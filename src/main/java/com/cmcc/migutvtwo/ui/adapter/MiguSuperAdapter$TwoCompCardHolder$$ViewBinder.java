/*
 * Binds a TwoCompCardHolder to a card with two item slots, 0 and 1, each with an image and a
 * title, the containers content0 and content1, plus sp0, compSep and top and bottom line
 * separators. bind resolves the ten ids against source and casts the typed ones; unbind nulls the
 * same ten fields. The slot ids are the same names that ThreeCompCardHolder reads for its slots 0
 * and 1.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$TwoCompCardHolder$$ViewBinder<T extends MiguSuperAdapter.TwoCompCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_work_img_0, "field 'sdWorkImg0'");
    target.sdWorkImg0 = finder.castView(view, R.id.sd_work_img_0, "field 'sdWorkImg0'");
    view = finder.findRequiredView(source, R.id.tv_title_0, "field 'tvTitle0'");
    target.tvTitle0 = finder.castView(view, R.id.tv_title_0, "field 'tvTitle0'");
    // sp0 is stored as a plain View without castView.
    view = finder.findRequiredView(source, R.id.sp_0, "field 'sp0'");
    target.sp0 = view;
    view = finder.findRequiredView(source, R.id.sd_work_img_1, "field 'sdWorkImg1'");
    target.sdWorkImg1 = finder.castView(view, R.id.sd_work_img_1, "field 'sdWorkImg1'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title_1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
    view = finder.findRequiredView(source, R.id.content0, "field 'content0'");
    target.content0 = finder.castView(view, R.id.content0, "field 'content0'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    // Both line separators are required: a layout lacking line_sep_bottom throws here, and
    // line_sep_top is then never bound.
    view = finder.findRequiredView(source, R.id.line_sep_bottom, "field 'line_sep_bottom'");
    target.line_sep_bottom = view;
    view = finder.findRequiredView(source, R.id.line_sep_top, "field 'line_sep_top'");
    target.line_sep_top = view;
  }

  @Override public void unbind(T target) {
    target.sdWorkImg0 = null;
    target.tvTitle0 = null;
    target.sp0 = null;
    target.sdWorkImg1 = null;
    target.tvTitle1 = null;
    target.compSep = null;
    target.content0 = null;
    target.content1 = null;
    target.line_sep_bottom = null;
    target.line_sep_top = null;
  }
}
