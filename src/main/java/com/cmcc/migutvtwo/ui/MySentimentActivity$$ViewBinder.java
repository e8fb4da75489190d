/*
 * Binds MySentimentActivity's back button and web view after the base binder runs, and nulls both
 * on unbind. A missing or wrongly typed view fails at bind time with the quoted field name.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class MySentimentActivity$$ViewBinder<T extends MySentimentActivity> extends BaseActivity$$ViewBinder<T> {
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
