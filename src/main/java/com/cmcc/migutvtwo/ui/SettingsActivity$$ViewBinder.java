/*
 * Connects SettingsActivity's layout to its fields and handler methods. bind looks up each view by
 * id in source, stores it in the matching field of target, and attaches listeners that forward
 * clicks or check changes to the activity. The parent binder runs first, so inherited bindings are
 * set before these. unbind clears the same fields after the parent's unbind. Views bound only for
 * a click (the about row, the three mode buttons and the clean-cache button) have no field, so
 * unbind has nothing to clear for them.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the given source, so every id here must exist in the inflated settings layout.
    view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tvCacheSize, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.btn_login_out, "field 'btn_login_out' and method 'startDialog'");
    target.btn_login_out = finder.castView(view, R.id.btn_login_out, "field 'btn_login_out'");
    // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
    // itself, so a fast double tap opens the sign-out dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startDialog();
      }
    });
    // The check-change listener passes on only the new state, so onAllowGNetworkClick gets true or
    // false and never the button. It also fires when the activity calls setChecked in onStart with
    // a different state.
    view = finder.findRequiredView(source, R.id.btn_settings_allow_g_network, "field 'btnAllowGNetwork' and method 'onAllowGNetworkClick'");
    target.btnAllowGNetwork = finder.castView(view, R.id.btn_settings_allow_g_network, "field 'btnAllowGNetwork'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onAllowGNetworkClick(p1);
        }
      });
    // btnAllowSpeed is bound as a field only; its listener is installed in the activity's onCreate
    // instead.
    view = finder.findRequiredView(source, R.id.btn_settings_allow_g_speed, "field 'btnAllowSpeed'");
    target.btnAllowSpeed = finder.castView(view, R.id.btn_settings_allow_g_speed, "field 'btnAllowSpeed'");
    view = finder.findRequiredView(source, R.id.btn_settings_allow_barrage, "field 'btnAllowBarrage' and method 'onAllowBarrageClick'");
    target.btnAllowBarrage = finder.castView(view, R.id.btn_settings_allow_barrage, "field 'btnAllowBarrage'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onAllowBarrageClick(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rg_player_source_settings, "field 'mPlayerSourceSettings'");
    target.mPlayerSourceSettings = finder.castView(view, R.id.rg_player_source_settings, "field 'mPlayerSourceSettings'");
    view = finder.findRequiredView(source, R.id.relative_my_controller, "field 'relative_my_controller' and method 'gotoMyController'");
    // The row fields are declared as plain View, so the found view is stored without castView.
    target.relative_my_controller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMyController();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_my_accountsafe, "field 'relative_my_accountsafe' and method 'gotoMyAccountsafe'");
    target.relative_my_accountsafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMyAccountsafe();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_about_play, "method 'aboutUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutUpdate();
      }
    });
    // All three mode buttons call the same btnMode with the clicked view, which tells them apart
    // by id.
    view = finder.findRequiredView(source, R.id.btn_ai_mode, "method 'btnMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_hd_mode, "method 'btnMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sd_mode, "method 'btnMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settings_clean_cache, "method 'onCleanCacheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCleanCacheClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);


    target.tvCacheSize = null;
    target.btn_login_out = null;
    target.btnAllowGNetwork = null;
    target.btnAllowSpeed = null;
    target.btnAllowBarrage = null;
    target.mPlayerSourceSettings = null;
    target.relative_my_controller = null;
    target.relative_my_accountsafe = null;
  }
}
