/*
 * Binds DetailCommentFragment's list, pull-to-refresh layout and title into its fields after the
 * base binder runs, and routes clicks on the title to onCommentTitleClick; unbind clears the three
 * fields again.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder;

public class DetailCommentFragment$$ViewBinder<T extends DetailCommentFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // All three lookups are required, so bind fails when any of these ids is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'mCommentTitle' and method 'onCommentTitleClick'");
    target.mCommentTitle = finder.castView(view, R.id.comment_title, "field 'mCommentTitle'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself; it
    // holds the target, and unbind leaves it on the view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onCommentTitleClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCommentList = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentTitle = null;
  }
}
