/*
 * Binds FeedbackNew1Activity's list, send view, input box, swipe container and hint as required
 * views, so a layout missing any of them fails at bind time instead of leaving a null field. The
 * send view also gets a click listener that calls send. A further view, kept in no field, gets one
 * that calls toSpeechRecognition. unbind clears only the five fields and leaves the listeners on
 * their views.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

public class FeedbackNew1Activity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.FeedbackNew1Activity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131689638, "field 'mListView'");
    target.mListView = finder.castView(view, 2131689638, "field 'mListView'");
    view = finder.findRequiredView(source, 2131689633, "field 'sendBtn' and method 'send'");
    target.sendBtn = finder.castView(view, 2131689633, "field 'sendBtn'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not call send twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.send();
        }
      });
    view = finder.findRequiredView(source, 2131689635, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, 2131689635, "field 'mInputEdit'");
    view = finder.findRequiredView(source, 2131689637, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131689637, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131689636, "field 'mEditTextHint'");
    target.mEditTextHint = finder.castView(view, 2131689636, "field 'mEditTextHint'");
    // This lookup only attaches a listener and keeps the view in no field, so unbind has nothing
    // of it to clear.
    view = finder.findRequiredView(source, 2131689634, "method 'toSpeechRecognition'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toSpeechRecognition();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
    target.sendBtn = null;
    target.mInputEdit = null;
    target.mSwipeRefreshLayout = null;
    target.mEditTextHint = null;
  }
}
