/*
 * Fills a ProgramRankCardHolder with eleven child views of a rank card layout, found by resource
 * id inside source, and clears them again on unbind. bind walks the ids in a fixed order, so a
 * layout lacking one id stops binding at that field with an exception and leaves the later fields
 * unset. unbind nulls all eleven fields, after which any use of them by the holder fails.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$ProgramRankCardHolder$$ViewBinder<T extends MiguSuperAdapter.ProgramRankCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    // castView casts to the declared type of tvRank; a view of another type raises an error naming
    // the field, rather than a bare ClassCastException later.
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    target.sdZhuboImg = finder.castView(view, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
    target.tvStation = finder.castView(view, R.id.tv_station, "field 'tvStation'");
    view = finder.findRequiredView(source, R.id.tv_now_program, "field 'tvNowProgram'");
    target.tvNowProgram = finder.castView(view, R.id.tv_now_program, "field 'tvNowProgram'");
    view = finder.findRequiredView(source, R.id.rl_content_1, "field 'rlContent1'");
    target.rlContent1 = finder.castView(view, R.id.rl_content_1, "field 'rlContent1'");
    view = finder.findRequiredView(source, R.id.tv_peaple_label, "field 'tvPeapleLabel'");
    target.tvPeapleLabel = finder.castView(view, R.id.tv_peaple_label, "field 'tvPeapleLabel'");
    view = finder.findRequiredView(source, R.id.tv_peaple_num, "field 'tvPeapleNum'");
    target.tvPeapleNum = finder.castView(view, R.id.tv_peaple_num, "field 'tvPeapleNum'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    // R.id.content also appears in other card layouts, but lookup is scoped to this holder's
    // source, so the shared id does not clash.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.line_sep, "field 'lineSep'");
    // lineSep and compSep are stored uncast, so their fields are plain View.
    target.lineSep = view;
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
  }

  @Override public void unbind(T target) {
    target.tvRank = null;
    target.sdZhuboImg = null;
    target.tvStation = null;
    target.tvNowProgram = null;
    target.rlContent1 = null;
    target.tvPeapleLabel = null;
    target.tvPeapleNum = null;
    target.tvUnit = null;
    target.content = null;
    target.lineSep = null;
    target.compSep = null;
  }
}
