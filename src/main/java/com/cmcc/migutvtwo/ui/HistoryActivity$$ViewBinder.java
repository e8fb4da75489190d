/*
 * Wires HistoryActivity's views and click handlers once its layout is set. bind runs the
 * BaseActivity binder first, then looks up each required view by id, casts it into the matching
 * field of the target, and attaches debounced listeners that call the target's select-all, delete
 * and menu handlers; unbind clears the same fields after the parent binder does.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mRVHistoryList'");
    target.mRVHistoryList = finder.castView(view, R.id.list_view, "field 'mRVHistoryList'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.linear_delete_layout, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'mBtnSelectAll' and method 'clickSelectAll'");
    target.mBtnSelectAll = finder.castView(view, R.id.select_all, "field 'mBtnSelectAll'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks runs
    // clickSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSelectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'mBtnDelete' and method 'clickDelete'");
    target.mBtnDelete = finder.castView(view, R.id.delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.title_more, "field 'menuTitle' and method 'menu'");
    target.menuTitle = finder.castView(view, R.id.title_more, "field 'menuTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // menu receives the clicked view itself, which HistoryActivity casts to TextView to swap
        // its label.
        target.menu(p0);
      }
    });
    // No listener is attached to mRuturn here; HistoryActivity sets its finish click in onCreate.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields makes the activity's null checks skip these views after unbind.
    target.mRVHistoryList = null;
    target.mDeleteLayout = null;
    target.mEmptyLayout = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.menuTitle = null;
    target.mRuturn = null;
  }
}
