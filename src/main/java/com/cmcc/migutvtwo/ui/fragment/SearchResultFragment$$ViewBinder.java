/*
 * Connects a SearchResultFragment to its views: bind looks up the tab strip and the pager by
 * numeric id and stores them in the target's fields, and unbind clears those fields so the
 * fragment no longer holds views it stopped showing.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchResultFragment$$ViewBinder<T extends com.cmcc.migutvtwo.ui.fragment.SearchResultFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689783, "field 'mSearchResultTab'");
    target.mSearchResultTab = finder.castView(view, 2131689783, "field 'mSearchResultTab'");
    view = finder.findRequiredView(source, 2131689784, "field 'mSearchResultViewPager'");
    target.mSearchResultViewPager = finder.castView(view, 2131689784, "field 'mSearchResultViewPager'");
  }

  @Override public void unbind(T target) {
    target.mSearchResultTab = null;
    target.mSearchResultViewPager = null;
  }
}
