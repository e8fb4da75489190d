/*
 * Fills the view fields of a MiguSuperAdapter.BookCardHolder from its layout, one required lookup
 * per field, and unbind clears them again. The holder's fields are only valid between a bind call
 * and the next unbind call. Of the twenty-three fields, compSep and viewMask are kept as plain
 * Views and go through no cast. The rest are narrowed with castView to whatever type the holder
 * declares.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$BookCardHolder$$ViewBinder<T extends MiguSuperAdapter.BookCardHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written, and each one throws if its id is absent. If, say,
   * tv_countdown were missing, the fields from sdZhuboImg through tvCountdownAlert would already
   * be set when the exception leaves bind, and the later fields would keep their old values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a temporary. It only carries each found View from findRequiredView to the
    // cast or assignment just after it.
    View view;
    view = finder.findRequiredView(source, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    target.sdZhuboImg = finder.castView(view, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'tvWatchNum'");
    target.tvWatchNum = finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
    view = finder.findRequiredView(source, R.id.tv_booked_nums, "field 'tvBookedNums'");
    target.tvBookedNums = finder.castView(view, R.id.tv_booked_nums, "field 'tvBookedNums'");
    // castView checks the found View against cbLike's declared type. If the layout puts a
    // different widget class under cb_like, ButterKnife throws with the 'cbLike' description
    // instead of storing a wrong type.
    view = finder.findRequiredView(source, R.id.cb_like, "field 'cbLike'");
    target.cbLike = finder.castView(view, R.id.cb_like, "field 'cbLike'");
    view = finder.findRequiredView(source, R.id.rl_person, "field 'rlPerson'");
    target.rlPerson = finder.castView(view, R.id.rl_person, "field 'rlPerson'");
    view = finder.findRequiredView(source, R.id.sd_work_img, "field 'sdWorkImg'");
    target.sdWorkImg = finder.castView(view, R.id.sd_work_img, "field 'sdWorkImg'");
    view = finder.findRequiredView(source, R.id.tv_countdown_alert, "field 'tvCountdownAlert'");
    target.tvCountdownAlert = finder.castView(view, R.id.tv_countdown_alert, "field 'tvCountdownAlert'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    view = finder.findRequiredView(source, R.id.ll_countdown, "field 'llCountdown'");
    target.llCountdown = finder.castView(view, R.id.ll_countdown, "field 'llCountdown'");
    view = finder.findRequiredView(source, R.id.tv_entrance_ticket, "field 'tvEntranceTicket'");
    target.tvEntranceTicket = finder.castView(view, R.id.tv_entrance_ticket, "field 'tvEntranceTicket'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.btn_book, "field 'btnBook'");
    target.btnBook = finder.castView(view, R.id.btn_book, "field 'btnBook'");
    // compSep is assigned the raw View, so any view class under comp_sep is accepted here.
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tv_flag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rl_img_content, "field 'rlImgContent'");
    target.rlImgContent = finder.castView(view, R.id.rl_img_content, "field 'rlImgContent'");
    // viewMask is likewise stored without castView; its field only needs View.
    view = finder.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.viewMask = view;
    view = finder.findRequiredView(source, R.id.iv_if_v, "field 'ivIfV'");
    target.ivIfV = finder.castView(view, R.id.iv_if_v, "field 'ivIfV'");
    // svSource is the final lookup, so it is reached only when every earlier id in this method was
    // found and cast.
    view = finder.findRequiredView(source, R.id.sv_source, "field 'svSource'");
    target.svSource = finder.castView(view, R.id.sv_source, "field 'svSource'");
  }

  /**
   * Sets to null the same twenty-three fields that bind fills, releasing the holder's references
   * to the layout's views. After this, any code on the holder that reads these fields sees null
   * until bind is called again.
   */
  @Override public void unbind(T target) {
    target.sdZhuboImg = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvWatchNum = null;
    target.tvBookedNums = null;
    target.cbLike = null;
    target.rlPerson = null;
    target.sdWorkImg = null;
    target.tvCountdownAlert = null;
    target.tvCountdown = null;
    target.llCountdown = null;
    target.tvEntranceTicket = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.btnBook = null;
    target.compSep = null;
    target.tvFlag = null;
    target.content = null;
    target.rlImgContent = null;
    target.viewMask = null;
    target.ivIfV = null;
    target.svSource = null;
  }
}
