/*
 * Connects MainActivity's view fields and click handlers to the inflated layout through
 * ButterKnife's Finder, on top of whatever the BaseActivity binder already binds. bind looks up
 * each view by id and casts it to its field's type. For search and movie_icon it also installs a
 * debouncing click listener that calls searchClick or iconClick. unbind clears the same six fields
 * after the parent's unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Base-class fields are bound first, so the parent's views are in place before this class's
    // own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view bound here must exist in it.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'searchClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.searchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.movie_icon, "field 'movie_icon' and method 'iconClick'");
    target.movie_icon = finder.castView(view, R.id.movie_icon, "field 'movie_icon'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iconClick();
      }
    });
    view = finder.findRequiredView(source, R.id.floating_video, "field 'mFloatingView'");
    target.mFloatingView = finder.castView(view, R.id.floating_video, "field 'mFloatingView'");
    view = finder.findRequiredView(source, R.id.floating_layout, "field 'mFloatingLayout'");
    target.mFloatingLayout = finder.castView(view, R.id.floating_layout, "field 'mFloatingLayout'");
    view = finder.findRequiredView(source, R.id.floating_close, "field 'mFloatingClose'");
    target.mFloatingClose = finder.castView(view, R.id.floating_close, "field 'mFloatingClose'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabHost = null;
    target.search = null;
    target.movie_icon = null;
    target.mFloatingView = null;
    target.mFloatingLayout = null;
    target.mFloatingClose = null;
  }
}
