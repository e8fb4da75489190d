/*
 * Binds a MiguSuperAdapter.CollectionCardHolder's five view fields from its layout by id, and
 * unbind clears them. A missing id makes bind throw with the quoted field name.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$CollectionCardHolder$$ViewBinder<T extends MiguSuperAdapter.CollectionCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here content is stored as a plain View with no castView. In the anchor and book binders the
    // same id is cast to the holder's field type.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.sd_work_img, "field 'sdWorkImg'");
    target.sdWorkImg = finder.castView(view, R.id.sd_work_img, "field 'sdWorkImg'");
    view = finder.findRequiredView(source, R.id.tv_zhuanti, "field 'tvZhuanti'");
    target.tvZhuanti = finder.castView(view, R.id.tv_zhuanti, "field 'tvZhuanti'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
  }

  /**
   * Clears the five fields bind set.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.sdWorkImg = null;
    target.tvZhuanti = null;
    target.tvDescribe = null;
    target.compSep = null;
  }
}
