/*
 * Copies views from a layout into the view fields of a VsGuessPopWindow and later clears them.
 * bind walks a fixed list of resource ids. For each id, the ButterKnife Finder locates the view
 * under source and casts it to the field's declared type before assigning it, so bind has to run
 * before the popup touches any of these fields. unbind sets the same fields back to null, after
 * which the popup must not read them. The assignments reach the fields directly, which works
 * because those fields are package-private and this class is in the same package.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

/**
 * Generic over T so the binder also accepts subclasses of the popup; every field it writes is
 * declared on VsGuessPopWindow itself.
 */
public class VsGuessPopWindow$$ViewBinder<T extends com.cmcc.migutvtwo.ui.widget.VsGuessPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting "field 'ivClose'", when the id is absent from source, so a
    // layout missing any id stops binding there and leaves later fields unset.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    // castView returns the view typed as the field, and an incompatible view class raises an
    // exception quoting the same description.
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_team_titles_1, "field 'tvTeamTitles1'");
    target.tvTeamTitles1 = finder.castView(view, R.id.tv_team_titles_1, "field 'tvTeamTitles1'");
    view = finder.findRequiredView(source, R.id.tv_team_peilv_1, "field 'tvTeamPeilv1'");
    target.tvTeamPeilv1 = finder.castView(view, R.id.tv_team_peilv_1, "field 'tvTeamPeilv1'");
    view = finder.findRequiredView(source, R.id.tv_team_leiji_1, "field 'tvTeamLeiji1'");
    target.tvTeamLeiji1 = finder.castView(view, R.id.tv_team_leiji_1, "field 'tvTeamLeiji1'");
    view = finder.findRequiredView(source, R.id.rl_choice_1, "field 'rlChoice1'");
    target.rlChoice1 = finder.castView(view, R.id.rl_choice_1, "field 'rlChoice1'");
    view = finder.findRequiredView(source, R.id.tv_team_titles_2, "field 'tvTeamTitles2'");
    target.tvTeamTitles2 = finder.castView(view, R.id.tv_team_titles_2, "field 'tvTeamTitles2'");
    view = finder.findRequiredView(source, R.id.tv_team_peilv_2, "field 'tvTeamPeilv2'");
    target.tvTeamPeilv2 = finder.castView(view, R.id.tv_team_peilv_2, "field 'tvTeamPeilv2'");
    view = finder.findRequiredView(source, R.id.tv_team_leiji_2, "field 'tvTeamLeiji2'");
    target.tvTeamLeiji2 = finder.castView(view, R.id.tv_team_leiji_2, "field 'tvTeamLeiji2'");
    view = finder.findRequiredView(source, R.id.rl_choice_2, "field 'rlChoice2'");
    target.rlChoice2 = finder.castView(view, R.id.rl_choice_2, "field 'rlChoice2'");
    view = finder.findRequiredView(source, R.id.tv_team_titles_3, "field 'tvTeamTitles3'");
    target.tvTeamTitles3 = finder.castView(view, R.id.tv_team_titles_3, "field 'tvTeamTitles3'");
    view = finder.findRequiredView(source, R.id.tv_team_peilv_3, "field 'tvTeamPeilv3'");
    target.tvTeamPeilv3 = finder.castView(view, R.id.tv_team_peilv_3, "field 'tvTeamPeilv3'");
    view = finder.findRequiredView(source, R.id.tv_team_leiji_3, "field 'tvTeamLeiji3'");
    target.tvTeamLeiji3 = finder.castView(view, R.id.tv_team_leiji_3, "field 'tvTeamLeiji3'");
    view = finder.findRequiredView(source, R.id.rl_choice_3, "field 'rlChoice3'");
    target.rlChoice3 = finder.castView(view, R.id.rl_choice_3, "field 'rlChoice3'");
    view = finder.findRequiredView(source, R.id.ll_choices, "field 'llChoices'");
    target.llChoices = finder.castView(view, R.id.ll_choices, "field 'llChoices'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    // tvNumber is cast to RelativeLayout, its declared type, so the layout element with this id
    // must be a RelativeLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus'");
    target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_will_get, "field 'tvWillGet'");
    target.tvWillGet = finder.castView(view, R.id.tv_will_get, "field 'tvWillGet'");
    view = finder.findRequiredView(source, R.id.tv_has_get, "field 'tvHasGet'");
    target.tvHasGet = finder.castView(view, R.id.tv_has_get, "field 'tvHasGet'");
    // btnOk is declared as a TextView, so a Button at btn_ok also casts, since Button extends
    // TextView.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_unit_1, "field 'ivUnit1'");
    target.ivUnit1 = finder.castView(view, R.id.iv_unit_1, "field 'ivUnit1'");
    view = finder.findRequiredView(source, R.id.iv_unit_2, "field 'ivUnit2'");
    target.ivUnit2 = finder.castView(view, R.id.iv_unit_2, "field 'ivUnit2'");
    view = finder.findRequiredView(source, R.id.iv_unit_3, "field 'ivUnit3'");
    target.ivUnit3 = finder.castView(view, R.id.iv_unit_3, "field 'ivUnit3'");
  }

  /**
   * Clears every field that bind set, in the same order, which drops the popup's references to the
   * view tree; listeners and the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.tvTeamTitles1 = null;
    target.tvTeamPeilv1 = null;
    target.tvTeamLeiji1 = null;
    target.rlChoice1 = null;
    target.tvTeamTitles2 = null;
    target.tvTeamPeilv2 = null;
    target.tvTeamLeiji2 = null;
    target.rlChoice2 = null;
    target.tvTeamTitles3 = null;
    target.tvTeamPeilv3 = null;
    target.tvTeamLeiji3 = null;
    target.rlChoice3 = null;
    target.llChoices = null;
    target.etNumber = null;
    target.tvNumber = null;
    target.ivMinus = null;
    target.ivAdd = null;
    target.tvUnit = null;
    target.tvWillGet = null;
    target.tvHasGet = null;
    target.btnOk = null;
    target.tvIntroduce = null;
    target.tvTitle = null;
    target.ivUnit1 = null;
    target.ivUnit2 = null;
    target.ivUnit3 = null;
  }
}
