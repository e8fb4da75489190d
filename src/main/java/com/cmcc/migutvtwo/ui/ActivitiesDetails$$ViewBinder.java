/*
 * Wires the views of ActivitiesDetails after the base binder has bound its own. Two views are
 * required and are looked up by numeric id. The five empty-state views are optional, so a layout
 * that lacks them leaves those fields null. unbind clears the same seven fields after the base
 * unbinds, so the activity no longer holds the views.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

public class ActivitiesDetails$$ViewBinder<T extends com.cmcc.migutvtwo.ui.ActivitiesDetails> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131689596, "field 'mActivitiesView'");
    target.mActivitiesView = finder.castView(view, 2131689596, "field 'mActivitiesView'");
    view = finder.findRequiredView(source, 2131689597, "field 'mActivitiesButton'");
    target.mActivitiesButton = finder.castView(view, 2131689597, "field 'mActivitiesButton'");
    // Optional lookups pass null as the description and may yield null, which is why
    // ActivitiesDetails null-checks every empty-state view before using it.
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.mEmptyView = view;
    view = finder.findOptionalView(source, 2131689745, null);
    target.mEmptyText = finder.castView(view, 2131689745, "field 'mEmptyText'");
    view = finder.findOptionalView(source, 2131689743, null);
    target.mEmptyLoad = view;
    view = finder.findOptionalView(source, 2131689746, null);
    target.mEmptyButton = finder.castView(view, 2131689746, "field 'mEmptyButton'");
    view = finder.findOptionalView(source, 2131689744, null);
    target.mEmptyProgressbar = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mActivitiesView = null;
    target.mActivitiesButton = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
  }
}
