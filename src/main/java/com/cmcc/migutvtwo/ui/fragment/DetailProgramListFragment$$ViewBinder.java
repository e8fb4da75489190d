package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class DetailProgramListFragment$$ViewBinder<T extends DetailProgramListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is optional. When it is absent, the fragment builds the adapter but attaches
    // nothing, and onResume() does no scrolling.
    view = finder.findOptionalView(source, android.R.id.list, null);
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
