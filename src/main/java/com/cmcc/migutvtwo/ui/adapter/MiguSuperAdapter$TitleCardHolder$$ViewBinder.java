/*
 * Binds the four views of a section title card (two text views, sdvIcon and ivIcon) onto a
 * TitleCardHolder and clears them on unbind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$TitleCardHolder$$ViewBinder<T extends MiguSuperAdapter.TitleCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field here goes through castView, so each id must map to a view of the field's
    // declared type or bind throws naming the field.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.tvMore = null;
    target.tvTitleName = null;
    target.sdvIcon = null;
    target.ivIcon = null;
  }
}
