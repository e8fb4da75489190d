/*
 * Wires the eleven views of a GuessPopWindow. bind looks up each one by id in source and stores it
 * in the matching field of target, cast to that field's declared type. unbind sets the same fields
 * back to null.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class GuessPopWindow$$ViewBinder<T extends GuessPopWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and the text argument names the field in that
   * error. The layout in use must therefore contain all eleven ids. Fields are filled in the order
   * listed, so a failure stops binding partway.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.gd_choices, "field 'gdChoices'");
    target.gdChoices = finder.castView(view, R.id.gd_choices, "field 'gdChoices'");
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus'");
    target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    // tv_number is stored in a field declared as RelativeLayout, so the view with that id must be
    // one for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_will_get, "field 'tvWillGet'");
    target.tvWillGet = finder.castView(view, R.id.tv_will_get, "field 'tvWillGet'");
    view = finder.findRequiredView(source, R.id.tv_has_get, "field 'tvHasGet'");
    target.tvHasGet = finder.castView(view, R.id.tv_has_get, "field 'tvHasGet'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  /**
   * Releases the references so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.gdChoices = null;
    target.ivMinus = null;
    target.tvUnit = null;
    target.etNumber = null;
    target.tvNumber = null;
    target.ivAdd = null;
    target.tvWillGet = null;
    target.tvHasGet = null;
    target.ivClose = null;
    target.btnOk = null;
  }
}
