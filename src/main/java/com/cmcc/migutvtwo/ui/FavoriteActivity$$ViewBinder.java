/*
 * Wires the favorites screen's views into a FavoriteActivity. After the base binder binds its own
 * views, bind looks up each required view by id and casts it into the matching target field. It
 * also attaches click handlers for select-all, delete and the title button. unbind calls the base
 * first and then clears the same seven fields, so the activity keeps no view references after
 * teardown.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the inflated layout, and the quoted
   * description names the field in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mRVFavoriteList'");
    target.mRVFavoriteList = finder.castView(view, R.id.list_view, "field 'mRVFavoriteList'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.linear_delete_layout, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    // One view both fills the field and gets a listener, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.select_all, "field 'mBtnSelectAll' and method 'clickSelectAll'");
    target.mBtnSelectAll = finder.castView(view, R.id.select_all, "field 'mBtnSelectAll'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap runs clickSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickSelectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'mBtnDelete' and method 'clickDelete'");
    target.mBtnDelete = finder.castView(view, R.id.delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.title_more, "field 'menuTitle' and method 'menu'");
    target.menuTitle = finder.castView(view, R.id.title_more, "field 'menuTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The clicked view is passed on because menu casts it to TextView to relabel it.
        target.menu(clicked);
      }
    });
    // No listener is attached to the back button here; onCreate sets its own finish handler on it.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRVFavoriteList = null;
    target.mDeleteLayout = null;
    target.mEmptyLayout = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.menuTitle = null;
    target.mRuturn = null;
  }
}
