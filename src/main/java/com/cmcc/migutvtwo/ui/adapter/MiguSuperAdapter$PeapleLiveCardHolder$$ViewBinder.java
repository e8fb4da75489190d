/*
 * Fills the thirteen view fields of a MiguSuperAdapter.PeapleLiveCardHolder from its layout and
 * clears them in unbind. Every lookup uses findRequiredView, so each id must exist in the layout.
 * Every field except compSep also goes through castView to its declared type. The holder can read
 * these fields only between bind and unbind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$PeapleLiveCardHolder$$ViewBinder<T extends MiguSuperAdapter.PeapleLiveCardHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom and stop at the first missing or wrongly typed view. For example, a
   * bad tv_now_watch would leave the eight fields before it set and tvTitle, compSep, content and
   * ivIfV unchanged.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    target.sdZhuboImg = finder.castView(view, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'tvWatchNum'");
    target.tvWatchNum = finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
    view = finder.findRequiredView(source, R.id.cb_like, "field 'cbLike'");
    target.cbLike = finder.castView(view, R.id.cb_like, "field 'cbLike'");
    view = finder.findRequiredView(source, R.id.rl_person, "field 'rlPerson'");
    target.rlPerson = finder.castView(view, R.id.rl_person, "field 'rlPerson'");
    view = finder.findRequiredView(source, R.id.sd_work_img, "field 'sdWorkImg'");
    target.sdWorkImg = finder.castView(view, R.id.sd_work_img, "field 'sdWorkImg'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tv_flag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.tv_now_watch, "field 'tvNowWatch'");
    target.tvNowWatch = finder.castView(view, R.id.tv_now_watch, "field 'tvNowWatch'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // compSep is the only field here stored without castView, so comp_sep may be any View.
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
    // content is cast to the holder's declared field type, unlike in the collection card binder,
    // where the same id is kept as a plain View.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_if_v, "field 'ivIfV'");
    target.ivIfV = finder.castView(view, R.id.iv_if_v, "field 'ivIfV'");
  }

  /**
   * Sets each of the thirteen fields bind filled back to null, so the holder no longer references
   * the layout's views.
   */
  @Override public void unbind(T target) {
    target.sdZhuboImg = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvWatchNum = null;
    target.cbLike = null;
    target.rlPerson = null;
    target.sdWorkImg = null;
    target.tvFlag = null;
    target.tvNowWatch = null;
    target.tvTitle = null;
    target.compSep = null;
    target.content = null;
    target.ivIfV = null;
  }
}
