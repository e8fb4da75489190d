/*
 * Connects MyBeanActivity's back button and web view to their fields. bind runs the BaseActivity
 * binder, then looks up and casts each view by resource id, throwing if either is missing. unbind
 * clears the parent's fields and sets both fields back to null.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MyBeanActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.MyBeanActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
    view = finder.findRequiredView(source, R.id.wbv_bac, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wbv_bac, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRuturn = null;
    target.mWebView = null;
  }
}
