/*
 * Binds and releases the toolbar, logo, custom title and movie icon views that the base activity
 * exposes to subclasses. Each id is looked up as optional, so a layout without one of them leaves
 * that field null. castView casts each found view to its field type and uses the quoted field name
 * in the error when the cast fails.
 */
package com.cmcc.migutvtwo.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toobar = finder.castView(view, R.id.toolbar, "field 'toobar'");
    view = finder.findOptionalView(source, R.id.ivLogo, null);
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.customTitle = finder.castView(view, R.id.toolbar_title, "field 'customTitle'");
    view = finder.findOptionalView(source, R.id.movie_icon, null);
    target.movie_icon = finder.castView(view, R.id.movie_icon, "field 'movie_icon'");
    view = finder.findOptionalView(source, R.id.movie_icon_layout, null);
    target.movie_icon_layout = finder.castView(view, R.id.movie_icon_layout, "field 'movie_icon_layout'");
  }

  /**
   * Subclass binders call this through super before clearing their own fields, so the toolbar
   * references are dropped together with theirs.
   */
  @Override public void unbind(T target) {
    target.toobar = null;
    target.ivLogo = null;
    target.customTitle = null;
    target.movie_icon = null;
    target.movie_icon_layout = null;
  }
}
