/*
 * Binds the single btnPsw field of a MiguSuperAdapter.CompanyPSWCardHolder to btn_psw, and clears
 * it in unbind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$CompanyPSWCardHolder$$ViewBinder<T extends MiguSuperAdapter.CompanyPSWCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_psw, "field 'btnPsw'");
    target.btnPsw = finder.castView(view, R.id.btn_psw, "field 'btnPsw'");
  }

  /**
   * Drops the holder's one view reference.
   */
  @Override public void unbind(T target) {
    target.btnPsw = null;
  }
}
