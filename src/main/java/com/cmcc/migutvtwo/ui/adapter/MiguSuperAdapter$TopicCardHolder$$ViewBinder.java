/*
 * Binds two topic views and two separator views of a topic card onto a TopicCardHolder, and nulls
 * all four on unbind.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$TopicCardHolder$$ViewBinder<T extends MiguSuperAdapter.TopicCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // topic_1 and topic_2 are cast to their field types, while compSep and itemSep stay plain
    // View; any absent id throws before the later fields are set.
    view = finder.findRequiredView(source, R.id.topic_1, "field 'topic1'");
    target.topic1 = finder.castView(view, R.id.topic_1, "field 'topic1'");
    view = finder.findRequiredView(source, R.id.topic_2, "field 'topic2'");
    target.topic2 = finder.castView(view, R.id.topic_2, "field 'topic2'");
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    target.compSep = view;
    view = finder.findRequiredView(source, R.id.item_sep, "field 'itemSep'");
    target.itemSep = view;
  }

  @Override public void unbind(T target) {
    target.topic1 = null;
    target.topic2 = null;
    target.compSep = null;
    target.itemSep = null;
  }
}
