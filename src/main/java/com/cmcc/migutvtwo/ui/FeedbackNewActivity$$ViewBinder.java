/*
 * Binds FeedbackNewActivity's content and type inputs as required views. It also puts a debounced
 * click listener that calls submit on a third required view, which is kept in no field. unbind
 * clears just the two input fields.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

public class FeedbackNewActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.FeedbackNewActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131689628, "field 'feedContentEt'");
    target.feedContentEt = finder.castView(view, 2131689628, "field 'feedContentEt'");
    view = finder.findRequiredView(source, 2131689629, "field 'feedTypeEt'");
    target.feedTypeEt = finder.castView(view, 2131689629, "field 'feedTypeEt'");
    // Only the listener is attached here, so there is no field for unbind to clear.
    view = finder.findRequiredView(source, 2131689630, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.feedContentEt = null;
    target.feedTypeEt = null;
  }
}
