/*
 * Copies the three views that UserCommentsActivity reads out of the inflated layout once the base
 * binder has run, and clears them again on unbind. Each lookup is required, so the layout must
 * contain all three ids.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UserCommentsActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.UserCommentsActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131689609, "field 'mCommentsList'");
    target.mCommentsList = finder.castView(view, 2131689609, "field 'mCommentsList'");
    view = finder.findRequiredView(source, 2131689695, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131689695, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131689610, "field 'mEmptyLayout'");
    // The empty placeholder stays a plain View, so it needs no cast.
    target.mEmptyLayout = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These only null the subclass fields; the base binder's fields are cleared by the super call
    // above.
    target.mCommentsList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
