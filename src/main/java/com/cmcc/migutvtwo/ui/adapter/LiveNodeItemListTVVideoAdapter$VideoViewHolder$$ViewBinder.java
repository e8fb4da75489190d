/*
 * Attaches the five views of a video search row to the matching fields of
 * LiveNodeItemListTVVideoAdapter.VideoViewHolder, and clears them again. bind finds each view by
 * resource id in source and casts it to the field's type; unbind sets all five fields back to
 * null.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveNodeItemListTVVideoAdapter$VideoViewHolder$$ViewBinder<T extends LiveNodeItemListTVVideoAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id in list_item_live_search is reported with the quoted field description, so the
    // layout has to contain every one of these ids.
    view = finder.findRequiredView(source, R.id.search_tvvideo_img, "field 'search_tvvideo_img'");
    target.search_tvvideo_img = finder.castView(view, R.id.search_tvvideo_img, "field 'search_tvvideo_img'");
    view = finder.findRequiredView(source, R.id.search_title, "field 'search_title'");
    target.search_title = finder.castView(view, R.id.search_title, "field 'search_title'");
    view = finder.findRequiredView(source, R.id.search_tvvideo_time, "field 'search_tvvideo_time'");
    target.search_tvvideo_time = finder.castView(view, R.id.search_tvvideo_time, "field 'search_tvvideo_time'");
    view = finder.findRequiredView(source, R.id.search_tvvideo_timefabu, "field 'search_tvvideo_timefabu'");
    target.search_tvvideo_timefabu = finder.castView(view, R.id.search_tvvideo_timefabu, "field 'search_tvvideo_timefabu'");
    view = finder.findRequiredView(source, R.id.list_item_tvvideo, "field 'list_item_tvvideo'");
    target.list_item_tvvideo = finder.castView(view, R.id.list_item_tvvideo, "field 'list_item_tvvideo'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, the holder's fields are null until the next bind.
    target.search_tvvideo_img = null;
    target.search_title = null;
    target.search_tvvideo_time = null;
    target.search_tvvideo_timefabu = null;
    target.list_item_tvvideo = null;
  }
}
