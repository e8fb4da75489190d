/*
 * Stores the view with id layout_grid in the target's grid field, failing if it is missing, and
 * sets that field back to null on unbind.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class HomeProgramItemView$$ViewBinder<T extends HomeProgramItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
