/*
 * Binds AboutActivity views with Butter Knife after the superclass binder has bound its own: it
 * looks up three required views, casts them into the activity's fields, and sends clicks on the
 * check-update row to onCheckUpdateClick. Unbind lets the superclass unbind first, then sets the
 * same three fields to null.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;

public class AboutActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.AboutActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_app_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_badge_text, "field 'mBadgeText'");
    target.mBadgeText = finder.castView(view, R.id.rl_badge_text, "field 'mBadgeText'");
    view = finder.findRequiredView(source, R.id.rl_about_check_update, "field 'rl_about_check_update' and method 'onCheckUpdateClick'");
    target.rl_about_check_update = finder.castView(view, R.id.rl_about_check_update, "field 'rl_about_check_update'");
    // The debouncing listener drops clicks that arrive in quick succession, so one burst of taps
    // starts a single check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckUpdateClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvVersion = null;
    target.mBadgeText = null;
    target.rl_about_check_update = null;
  }
}
