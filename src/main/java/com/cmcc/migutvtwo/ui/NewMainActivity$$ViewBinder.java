/*
 * Attaches the activity's annotated view fields to views found by id, after the base activity
 * binder has bound its own fields, and clears them again on unbind. bind looks up each view as
 * required and casts it to the field's declared type, so a layout that lacks any of these ids
 * fails during bind with the quoted field name in the error. unbind first lets the base class
 * clear its fields, then sets each of the fourteen fields bound here back to null.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class NewMainActivity$$ViewBinder<T extends NewMainActivity>
      extends BaseActivity$$ViewBinder<T> {

  /**
   * Each pair of calls finds the view in source and casts it to the field's declared type; the
   * quoted string is only used to name the field in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that the fields declared on BaseActivity are set before the ones below.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.main_type, "field 'mainTypeLayout'");
    target.mainTypeLayout = finder.castView(view, R.id.main_type, "field 'mainTypeLayout'");
    view = finder.findRequiredView(source, R.id.movie_icon, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.movie_icon, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.contentViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_main, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.iv_main, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    view = finder.findRequiredView(source, R.id.iv_main_indicator, "field 'mMainIndicator'");
    target.mMainIndicator = finder.castView(view, R.id.iv_main_indicator, "field 'mMainIndicator'");
    view = finder.findRequiredView(source, R.id.iv_main_textindicator, "field 'mMainTextIndicator'");
    target.mMainTextIndicator = finder.castView(view, R.id.iv_main_textindicator, "field 'mMainTextIndicator'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    // rootView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
  }

  /**
   * Mirrors bind: the base class clears its own fields first, then every field set above is nulled
   * so the activity keeps no reference to the old view hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolBar = null;
    target.ivLogo = null;
    target.mainTypeLayout = null;
    target.ivSearch = null;
    target.viewPager = null;
    target.ivMain = null;
    target.ivPerson = null;
    target.ivLive = null;
    target.mMainIndicator = null;
    target.mMainTextIndicator = null;
    target.ll_bottom = null;
    target.iv_top = null;
    target.rootView = null;
    target.mAppBarLayout = null;
  }
}
