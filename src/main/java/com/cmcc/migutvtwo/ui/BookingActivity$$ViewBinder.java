/*
 * Copies the booking screen's views into BookingActivity fields and routes taps on three of them
 * to the activity's handlers, after the base binder has handled the shared views. bind looks each
 * id up in source through the finder, casts it to the field's type, and for select_all, delete and
 * title_more also attaches a click listener that calls clickSelectAll, clickDelete or menu. unbind
 * runs the base unbind and then clears the same seven fields, so the activity holds no views once
 * it is unbound.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import com.cmcc.migutvtwo.R;

public class BookingActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.BookingActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView raises an error naming the field if the id is not in the layout, so the
    // activity can rely on these fields after binding.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mRVLiveAlertList'");
    target.mRVLiveAlertList = finder.castView(view, R.id.list_view, "field 'mRVLiveAlertList'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.linear_delete_layout, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'mBtnSelectAll' and method 'clickSelectAll'");
    target.mBtnSelectAll = finder.castView(view, R.id.select_all, "field 'mBtnSelectAll'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first is
    // handled, so one double tap does not toggle selection twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSelectAll();
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'mBtnDelete' and method 'clickDelete'");
    target.mBtnDelete = finder.castView(view, R.id.delete, "field 'mBtnDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickDelete();
        }
      });
    view = finder.findRequiredView(source, R.id.title_more, "field 'menuTitle' and method 'menu'");
    target.menuTitle = finder.castView(view, R.id.title_more, "field 'menuTitle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // menu is passed the tapped view itself, which it casts to TextView to switch its label.
          target.menu(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
  }

  /**
   * Fields are nulled after the base unbind; any use after this finds null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRVLiveAlertList = null;
    target.mDeleteLayout = null;
    target.mEmptyLayout = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.menuTitle = null;
    target.mRuturn = null;
  }
}
