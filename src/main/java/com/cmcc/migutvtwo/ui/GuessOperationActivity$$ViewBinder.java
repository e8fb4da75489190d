/*
 * Connects each view field of GuessOperationActivity to the view with the matching id in the
 * activity's layout, and disconnects them again. bind first lets the BaseActivity binder fill its
 * own fields, then for each id finds the view with findRequiredView and casts it with castView to
 * the field's declared type. unbind calls the superclass and then nulls the same fields.
 * ButterKnife.bind(this) in the activity's onCreate is what drives bind, so the fields are only
 * usable after that call.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

/**
 * The type bound T extends GuessOperationActivity, so subclasses of the activity can reuse this
 * binder. The assignments reach the activity's package-private fields directly because both
 * classes share a package.
 */
public class GuessOperationActivity$$ViewBinder<T extends GuessOperationActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * finder hides where views are looked up, and source is the object searched, here the activity
   * itself; target receives the fields. The string passed to each call is the description used in
   * the error message if a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds any fields declared in BaseActivity before these; dropping it
    // would leave them null.
    super.bind(finder, target, source);

    // One local is reused for every lookup: each pair of lines finds a view by id and then stores
    // it in the matching field.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. A layout missing
    // any of these ids therefore fails here at bind time, not later with a NullPointerException.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    // castView casts to the type of the field being assigned. The layout's view class must match
    // that declared type, for example a RelativeLayout for tv_number and a TextView for
    // et_dest_number. A mismatch throws with the description string.
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_team_titles_1, "field 'tvTeamTitles1'");
    target.tvTeamTitles1 = finder.castView(view, R.id.tv_team_titles_1, "field 'tvTeamTitles1'");
    view = finder.findRequiredView(source, R.id.tv_team_peilv_1, "field 'tvTeamPeilv1'");
    target.tvTeamPeilv1 = finder.castView(view, R.id.tv_team_peilv_1, "field 'tvTeamPeilv1'");
    view = finder.findRequiredView(source, R.id.tv_team_leiji_1, "field 'tvTeamLeiji1'");
    target.tvTeamLeiji1 = finder.castView(view, R.id.tv_team_leiji_1, "field 'tvTeamLeiji1'");
    view = finder.findRequiredView(source, R.id.iv_unit_1, "field 'ivUnit1'");
    target.ivUnit1 = finder.castView(view, R.id.iv_unit_1, "field 'ivUnit1'");
    view = finder.findRequiredView(source, R.id.rl_choice_1, "field 'rlChoice1'");
    target.rlChoice1 = finder.castView(view, R.id.rl_choice_1, "field 'rlChoice1'");
    view = finder.findRequiredView(source, R.id.tv_team_titles_2, "field 'tvTeamTitles2'");
    target.tvTeamTitles2 = finder.castView(view, R.id.tv_team_titles_2, "field 'tvTeamTitles2'");
    view = finder.findRequiredView(source, R.id.tv_team_peilv_2, "field 'tvTeamPeilv2'");
    target.tvTeamPeilv2 = finder.castView(view, R.id.tv_team_peilv_2, "field 'tvTeamPeilv2'");
    view = finder.findRequiredView(source, R.id.tv_team_leiji_2, "field 'tvTeamLeiji2'");
    target.tvTeamLeiji2 = finder.castView(view, R.id.tv_team_leiji_2, "field 'tvTeamLeiji2'");
    view = finder.findRequiredView(source, R.id.iv_unit_2, "field 'ivUnit2'");
    target.ivUnit2 = finder.castView(view, R.id.iv_unit_2, "field 'ivUnit2'");
    view = finder.findRequiredView(source, R.id.rl_choice_2, "field 'rlChoice2'");
    target.rlChoice2 = finder.castView(view, R.id.rl_choice_2, "field 'rlChoice2'");
    view = finder.findRequiredView(source, R.id.tv_team_titles_3, "field 'tvTeamTitles3'");
    target.tvTeamTitles3 = finder.castView(view, R.id.tv_team_titles_3, "field 'tvTeamTitles3'");
    view = finder.findRequiredView(source, R.id.tv_team_peilv_3, "field 'tvTeamPeilv3'");
    target.tvTeamPeilv3 = finder.castView(view, R.id.tv_team_peilv_3, "field 'tvTeamPeilv3'");
    view = finder.findRequiredView(source, R.id.tv_team_leiji_3, "field 'tvTeamLeiji3'");
    target.tvTeamLeiji3 = finder.castView(view, R.id.tv_team_leiji_3, "field 'tvTeamLeiji3'");
    view = finder.findRequiredView(source, R.id.iv_unit_3, "field 'ivUnit3'");
    target.ivUnit3 = finder.castView(view, R.id.iv_unit_3, "field 'ivUnit3'");
    view = finder.findRequiredView(source, R.id.rl_choice_3, "field 'rlChoice3'");
    target.rlChoice3 = finder.castView(view, R.id.rl_choice_3, "field 'rlChoice3'");
    view = finder.findRequiredView(source, R.id.ll_choices, "field 'llChoices'");
    target.llChoices = finder.castView(view, R.id.ll_choices, "field 'llChoices'");
    view = finder.findRequiredView(source, R.id.et_dest_number, "field 'etDestNumber'");
    target.etDestNumber = finder.castView(view, R.id.et_dest_number, "field 'etDestNumber'");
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
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.rl_info_content, "field 'rlInfoContent'");
    target.rlInfoContent = finder.castView(view, R.id.rl_info_content, "field 'rlInfoContent'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.rl_info_edit, "field 'rlInfoEdit'");
    target.rlInfoEdit = finder.castView(view, R.id.rl_info_edit, "field 'rlInfoEdit'");
    view = finder.findRequiredView(source, R.id.iv_ok, "field 'ivOk'");
    target.ivOk = finder.castView(view, R.id.iv_ok, "field 'ivOk'");
  }

  /**
   * Releases the activity's references to its views. Superclass fields are handled by the super
   * call, this class's fields below.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is reset here. A field added to bind needs a matching line in this
    // method, or its view stays referenced after unbinding.
    target.ivClose = null;
    target.tvIntroduce = null;
    target.tvTitle = null;
    target.tvTeamTitles1 = null;
    target.tvTeamPeilv1 = null;
    target.tvTeamLeiji1 = null;
    target.ivUnit1 = null;
    target.rlChoice1 = null;
    target.tvTeamTitles2 = null;
    target.tvTeamPeilv2 = null;
    target.tvTeamLeiji2 = null;
    target.ivUnit2 = null;
    target.rlChoice2 = null;
    target.tvTeamTitles3 = null;
    target.tvTeamPeilv3 = null;
    target.tvTeamLeiji3 = null;
    target.ivUnit3 = null;
    target.rlChoice3 = null;
    target.llChoices = null;
    target.etDestNumber = null;
    target.tvNumber = null;
    target.ivMinus = null;
    target.ivAdd = null;
    target.tvUnit = null;
    target.tvWillGet = null;
    target.tvHasGet = null;
    target.btnOk = null;
    target.rlInfoContent = null;
    target.etNumber = null;
    target.rlInfoEdit = null;
    target.ivOk = null;
  }
}
