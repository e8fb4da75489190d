/*
 * Copies the empty-row holder's one required view, tv_redirect, from the bound layout into its
 * field, and nulls that field on unbind; findRequiredView fails when the id is absent.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveListDetailAdapter$LiveListEmptyHodler$$ViewBinder<T extends LiveListDetailAdapter.LiveListEmptyHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_redirect, "field 'tv_redirect'");
    target.tv_redirect = finder.castView(view, R.id.tv_redirect, "field 'tv_redirect'");
  }

  @Override public void unbind(T target) {
    target.tv_redirect = null;
  }
}
