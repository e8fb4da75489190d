/*
 * Binds the five view fields of a MiguSuperAdapter.OneColumnTopicCardHolder from its layout by id
 * and clears them in unbind. topic1, tvWatchNum and llItem are narrowed with castView. itemSep and
 * compSep keep the plain View.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$OneColumnTopicCardHolder$$ViewBinder<T extends MiguSuperAdapter.OneColumnTopicCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // topic1 comes from topic_1. The underscore in the id has no counterpart in the field name, so
    // both names must be tracked when renaming.
    view = finder.findRequiredView(source, R.id.topic_1, "field 'topic1'");
    target.topic1 = finder.castView(view, R.id.topic_1, "field 'topic1'");
    view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'tvWatchNum'");
    target.tvWatchNum = finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    // itemSep and the following compSep take the found View directly, so these ids can hold any
    // view class.
    view = finder.findRequiredView(source, R.id.item_sep, "field 'itemSep'");
    target.itemSep = view;
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
  }

  /**
   * Nulls the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.topic1 = null;
    target.tvWatchNum = null;
    target.llItem = null;
    target.itemSep = null;
    target.compSep = null;
  }
}
