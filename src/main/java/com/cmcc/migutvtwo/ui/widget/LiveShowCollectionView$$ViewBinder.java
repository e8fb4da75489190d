/*
 * Binds the grid view with id layout_grid from the inflated source into the target's mGridView
 * field, and clears that field on unbind so the target no longer references the view.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

/**
 * ButterKnife view binder for {@link LiveShowCollectionView}.
 */
public class LiveShowCollectionView$$ViewBinder<T extends LiveShowCollectionView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Throws if no view with this id exists in the source.
    View view = finder.castView((View) finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'"), R.id.layout_grid, "field 'mGridView'");
    target.mGridView = (GridLayout) view;
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
  }
}
