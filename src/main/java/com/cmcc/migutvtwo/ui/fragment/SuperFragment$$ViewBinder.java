/*
 * Connects SuperFragment's annotated fields to views in its inflated layout and releases them
 * again. bind looks up each id in the source view: the tab strip and pager are required, while the
 * empty-state and error views are optional and stay null when the layout lacks them. unbind sets
 * every field back to null.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.ScrollViewPager;

public class SuperFragment$$ViewBinder<T extends SuperFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout has no such id, so
    // the fragment's layout must contain both the tab strip and the pager.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // The empty container is kept as a plain View, so it needs no cast.
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.emptyText = view;
    view = finder.findOptionalView(source, R.id.empty_text, null);
    target.empty_text = finder.castView(view, R.id.empty_text, "field 'empty_text'");
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.empty_button = finder.castView(view, R.id.empty_button, "field 'empty_button'");
    view = finder.findOptionalView(source, R.id.iv_error_img, null);
    target.iv_error_img = finder.castView(view, R.id.iv_error_img, "field 'iv_error_img'");
    view = finder.findOptionalView(source, R.id.tv_error_title, null);
    target.tv_error_title = finder.castView(view, R.id.tv_error_title, "field 'tv_error_title'");
    view = finder.findOptionalView(source, R.id.tv_error_subtitle, null);
    target.tv_error_subtitle = finder.castView(view, R.id.tv_error_subtitle, "field 'tv_error_subtitle'");
    view = finder.findOptionalView(source, R.id.empty_load, null);
    target.empty_load = finder.castView(view, R.id.empty_load, "field 'empty_load'");
  }

  /**
   * Clearing the fields keeps the fragment from holding views of a layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.emptyText = null;
    target.empty_text = null;
    target.empty_button = null;
    target.iv_error_img = null;
    target.tv_error_title = null;
    target.tv_error_subtitle = null;
    target.empty_load = null;
  }
}
