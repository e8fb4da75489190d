/*
 * Connects a MiguSuperAdapter.AnchorCardHolder to the views of its layout through ButterKnife.
 * bind looks up each view id in source with the finder and stores the result in the matching
 * holder field. unbind clears those same fields, so bind has to run before the holder reads any of
 * them.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$AnchorCardHolder$$ViewBinder<T extends MiguSuperAdapter.AnchorCardHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so if the layout lacks one of these ids ButterKnife
   * throws with the quoted field description rather than leaving that field null. castView then
   * narrows the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    target.sdZhuboImg = finder.castView(view, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
    target.tvStation = finder.castView(view, R.id.tv_station, "field 'tvStation'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.tv_now_program, "field 'tvNowProgram'");
    target.tvNowProgram = finder.castView(view, R.id.tv_now_program, "field 'tvNowProgram'");
    view = finder.findRequiredView(source, R.id.rl_content_1, "field 'rlContent1'");
    target.rlContent1 = finder.castView(view, R.id.rl_content_1, "field 'rlContent1'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // lineSep and compSep take the found View with no castView call, so their fields need nothing
    // narrower than View.
    view = finder.findRequiredView(source, R.id.line_sep, "field 'lineSep'");
    target.lineSep = view;
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
  }

  /**
   * Nulls each of the eleven fields that bind set, so the holder stops holding the layout's views.
   * Reading them afterwards gives null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvRank = null;
    target.sdZhuboImg = null;
    target.tvStation = null;
    target.ivGender = null;
    target.tvLevel = null;
    target.rlInfo = null;
    target.tvNowProgram = null;
    target.rlContent1 = null;
    target.content = null;
    target.lineSep = null;
    target.compSep = null;
  }
}
