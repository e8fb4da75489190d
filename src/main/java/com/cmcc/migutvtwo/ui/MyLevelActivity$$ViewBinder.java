/*
 * Wires MyLevelActivity's six level-screen views to its fields and clears them on unbind. The base
 * binder runs first, then each view is found by resource id, cast to the field's type and stored
 * directly on the target, so those fields must stay non-private for this class to compile.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class MyLevelActivity$$ViewBinder<T extends MyLevelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // and castView fails the same way when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
    view = finder.findRequiredView(source, R.id.tv_myLevel, "field 'tvMyLevel'");
    target.tvMyLevel = finder.castView(view, R.id.tv_myLevel, "field 'tvMyLevel'");
    view = finder.findRequiredView(source, R.id.Tv_mylevel_progress, "field 'tvMyLevelProgress'");
    target.tvMyLevelProgress = finder.castView(view, R.id.Tv_mylevel_progress, "field 'tvMyLevelProgress'");
    view = finder.findRequiredView(source, R.id.Tv_current_level, "field 'tvCurrentLevel'");
    target.tvCurrentLevel = finder.castView(view, R.id.Tv_current_level, "field 'tvCurrentLevel'");
    view = finder.findRequiredView(source, R.id.Tv_next_level, "field 'tvNextLeve'");
    target.tvNextLeve = finder.castView(view, R.id.Tv_next_level, "field 'tvNextLeve'");
    view = finder.findRequiredView(source, R.id.Sb_level, "field 'SbLevel'");
    target.SbLevel = finder.castView(view, R.id.Sb_level, "field 'SbLevel'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the activity drop its view references once unbound.
    target.mRuturn = null;
    target.tvMyLevel = null;
    target.tvMyLevelProgress = null;
    target.tvCurrentLevel = null;
    target.tvNextLeve = null;
    target.SbLevel = null;
  }
}
