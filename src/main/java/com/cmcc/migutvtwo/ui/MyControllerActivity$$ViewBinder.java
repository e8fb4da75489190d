/*
 * Connects MyControllerActivity's title action, back and share buttons and controllers view to
 * their fields. bind runs the BaseActivity binder first, then finds each view by resource id,
 * failing on any missing id, and casts it to the field's declared type. unbind clears the parent's
 * fields, then nulls all four.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MyControllerActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.MyControllerActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_more, "field 'titleMore'");
    target.titleMore = finder.castView(view, R.id.title_more, "field 'titleMore'");
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btnGoBack'");
    target.btnGoBack = finder.castView(view, R.id.btn_go_back, "field 'btnGoBack'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    // mcvData has to be bound here, because onCreate calls loadControllers on it directly after
    // binding.
    view = finder.findRequiredView(source, R.id.mcv_data, "field 'mcvData'");
    target.mcvData = finder.castView(view, R.id.mcv_data, "field 'mcvData'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleMore = null;
    target.btnGoBack = null;
    target.btnShare = null;
    target.mcvData = null;
  }
}
