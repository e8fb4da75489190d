/*
 * Fills the related-video row holder from its layout. bind finds each of the seven required child
 * views by id in the source, casts it to the field's type and stores it, and unbind sets the same
 * seven fields back to null. Each description string names the holder field and is what the finder
 * reports when that id is missing from the row.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class RelatedAdapter$RelatedHodler$$ViewBinder<T extends RelatedAdapter.RelatedHodler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Rl_layout is the whole-row container that the adapter uses as the click target.
    view = finder.findRequiredView(source, R.id.Rl_layout, "field 'Rlayout'");
    target.Rlayout = finder.castView(view, R.id.Rl_layout, "field 'Rlayout'");
    view = finder.findRequiredView(source, R.id.Iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.Iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.Tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.Tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.Tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.Tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.Tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.Tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.Tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.Tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.Iv_imageView, "field 'Iv_imageView'");
    target.Iv_imageView = finder.castView(view, R.id.Iv_imageView, "field 'Iv_imageView'");
  }

  @Override
  public void unbind(T target) {
    target.Rlayout = null;
    target.ivCover = null;
    target.tvLabel = null;
    target.tvLength = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.Iv_imageView = null;
  }
}
