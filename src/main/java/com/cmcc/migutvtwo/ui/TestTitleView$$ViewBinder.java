/*
 * Binds TestTitleView's title_view field to the TitleView with id title_view after the parent
 * binder runs, and nulls it after the parent's unbind. A missing id makes binding fail.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class TestTitleView$$ViewBinder<T extends TestTitleView> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.title_view, "field 'title_view'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);


    target.title_view = null;
  }
}
