/*
 * Binds HomeMakeActivity's recycler view, empty-state layout and retry button, all as required
 * views. Clicks on the button go through ButterKnife's debouncing listener to emptyButton, which
 * requests the data again. unbind clears the three fields.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

public class HomeMakeActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.HomeMakeActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, com.cmcc.migutvtwo.R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.cmcc.migutvtwo.R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
    // The button is both kept in a field and given the click handler, so a single lookup serves
    // both.
    view = finder.findRequiredView(source, 2131689746, "field 'empty_button' and method 'emptyButton'");
    target.empty_button = finder.castView(view, 2131689746, "field 'empty_button'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.emptyButton();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
    target.empty = null;
    target.empty_button = null;
  }
}
