/*
 * Connects a VSGuessViewHolder's fields to the child views of its item layout through
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id under the given source
 * and stores it on the target holder; unbind later nulls every one of those same fields. bind must
 * run before the holder touches any of these fields, and after unbind they are all null again, so
 * the pair brackets the period in which the holder may use its views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

/**
 * The type bound T lets this binder serve VSGuessViewHolder and any subclass of it, since only
 * fields declared on VSGuessViewHolder are written.
 */
public class MiguSuperAdapter$VSGuessViewHolder$$ViewBinder<T extends MiguSuperAdapter.VSGuessViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup goes through findRequiredView, which raises an error naming the quoted field
    // when the id is absent under source. castView then converts the View to the field's declared
    // type and reports the same field description if that cast does not hold. The item layout must
    // therefore contain all thirty ids with matching widget types, or binding stops at the first
    // mismatch.
    target.cbCollection = finder.castView((View) finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection'"), R.id.cb_collection, "field 'cbCollection'");
    target.rlFirstContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_first_content, "field 'rlFirstContent'"), R.id.rl_first_content, "field 'rlFirstContent'");
    // viewSp1, like viewCenter, viewVLine, compSep, viewLeftTeam, viewRightTeam and viewPingju
    // below, is stored straight from findRequiredView with no castView step, so its field only
    // needs to accept a plain View.
    target.viewSp1 = finder.findRequiredView(source, R.id.view_sp_1, "field 'viewSp1'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.sdTeam1 = finder.castView((View) finder.findRequiredView(source, R.id.sd_team_1, "field 'sdTeam1'"), R.id.sd_team_1, "field 'sdTeam1'");
    target.tvTeamName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_name_1, "field 'tvTeamName1'"), R.id.tv_team_name_1, "field 'tvTeamName1'");
    target.tvTeamLikeNum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_like_num_1, "field 'tvTeamLikeNum1'"), R.id.tv_team_like_num_1, "field 'tvTeamLikeNum1'");
    target.llTeam1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_team_1, "field 'llTeam1'"), R.id.ll_team_1, "field 'llTeam1'");
    target.sdTeam2 = finder.castView((View) finder.findRequiredView(source, R.id.sd_team_2, "field 'sdTeam2'"), R.id.sd_team_2, "field 'sdTeam2'");
    target.tvTeamName2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_name_2, "field 'tvTeamName2'"), R.id.tv_team_name_2, "field 'tvTeamName2'");
    target.tvTeamLikeNum2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_like_num_2, "field 'tvTeamLikeNum2'"), R.id.tv_team_like_num_2, "field 'tvTeamLikeNum2'");
    target.llTeam2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_team_2, "field 'llTeam2'"), R.id.ll_team_2, "field 'llTeam2'");
    target.viewCenter = finder.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvEqual = finder.castView((View) finder.findRequiredView(source, R.id.tv_equal, "field 'tvEqual'"), R.id.tv_equal, "field 'tvEqual'");
    target.tvNumber1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_number_1, "field 'tvNumber1'"), R.id.tv_number_1, "field 'tvNumber1'");
    target.tvNumber2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_number_2, "field 'tvNumber2'"), R.id.tv_number_2, "field 'tvNumber2'");
    target.ivTeam1Win = finder.castView((View) finder.findRequiredView(source, R.id.iv_team_1_win, "field 'ivTeam1Win'"), R.id.iv_team_1_win, "field 'ivTeam1Win'");
    target.ivTeam2Win = finder.castView((View) finder.findRequiredView(source, R.id.iv_team_2_win, "field 'ivTeam2Win'"), R.id.iv_team_2_win, "field 'ivTeam2Win'");
    target.rlDataContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_data_content, "field 'rlDataContent'"), R.id.rl_data_content, "field 'rlDataContent'");
    target.llZhichi = finder.castView((View) finder.findRequiredView(source, R.id.ll_zhichi, "field 'llZhichi'"), R.id.ll_zhichi, "field 'llZhichi'");
    target.viewVLine = finder.findRequiredView(source, R.id.view_v_line, "field 'viewVLine'");
    target.tvBtn = finder.castView((View) finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'"), R.id.tv_btn, "field 'tvBtn'");
    target.llBtn = finder.castView((View) finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'"), R.id.ll_btn, "field 'llBtn'");
    target.compSep = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.viewLeftTeam = finder.findRequiredView(source, R.id.view_left_team, "field 'viewLeftTeam'");
    target.viewRightTeam = finder.findRequiredView(source, R.id.view_right_team, "field 'viewRightTeam'");
    target.viewPingju = finder.findRequiredView(source, R.id.view_pingju, "field 'viewPingju'");
    target.tvPingju = finder.castView((View) finder.findRequiredView(source, R.id.tv_pingju, "field 'tvPingju'"), R.id.tv_pingju, "field 'tvPingju'");
  }

  /**
   * Clears the same thirty fields bind set, so the holder no longer holds references to the
   * inflated views; any code that reads one of them afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.cbCollection = null;
    target.rlFirstContent = null;
    target.viewSp1 = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.sdTeam1 = null;
    target.tvTeamName1 = null;
    target.tvTeamLikeNum1 = null;
    target.llTeam1 = null;
    target.sdTeam2 = null;
    target.tvTeamName2 = null;
    target.tvTeamLikeNum2 = null;
    target.llTeam2 = null;
    target.viewCenter = null;
    target.tvEqual = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.ivTeam1Win = null;
    target.ivTeam2Win = null;
    target.rlDataContent = null;
    target.llZhichi = null;
    target.viewVLine = null;
    target.tvBtn = null;
    target.llBtn = null;
    target.compSep = null;
    target.viewLeftTeam = null;
    target.viewRightTeam = null;
    target.viewPingju = null;
    target.tvPingju = null;
  }
}
