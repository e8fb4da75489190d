/*
 * Fills a LiveShowView's grid field from the view with the given numeric id, failing with the
 * field description if it is missing or of the wrong type; unbind clears it.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LiveShowView$$ViewBinder<T extends com.cmcc.migutvtwo.ui.widget.LiveShowView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689720, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131689720, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
