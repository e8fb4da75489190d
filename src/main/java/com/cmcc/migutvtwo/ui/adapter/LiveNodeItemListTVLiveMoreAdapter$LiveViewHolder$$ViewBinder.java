/*
 * Attaches the seven views of a live-program card to the matching fields of
 * LiveNodeItemListTVLiveMoreAdapter.LiveViewHolder, and detaches them again. bind looks up each
 * view by resource id in source, casts it to the field's declared type and stores it on the
 * target. unbind sets every one of those fields back to null. The holder's constructor reaches
 * bind through ButterKnife.bind, so the fields are filled before onBindViewHolder uses them.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveNodeItemListTVLiveMoreAdapter$LiveViewHolder$$ViewBinder<T extends LiveNodeItemListTVLiveMoreAdapter.LiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when an id is absent from the inflated
    // view, so view_tvlive_card has to contain all seven ids.
    view = finder.findRequiredView(source, R.id.search_tvlive_img, "field 'search_tvlive_img'");
    target.search_tvlive_img = finder.castView(view, R.id.search_tvlive_img, "field 'search_tvlive_img'");
    view = finder.findRequiredView(source, R.id.search_tvlive_name, "field 'search_tvlive_name'");
    target.search_tvlive_name = finder.castView(view, R.id.search_tvlive_name, "field 'search_tvlive_name'");
    view = finder.findRequiredView(source, R.id.search_tv_name, "field 'search_tv_name'");
    target.search_tv_name = finder.castView(view, R.id.search_tv_name, "field 'search_tv_name'");
    view = finder.findRequiredView(source, R.id.search_button_text, "field 'search_button_text'");
    target.search_button_text = finder.castView(view, R.id.search_button_text, "field 'search_button_text'");
    view = finder.findRequiredView(source, R.id.search_tv_date, "field 'search_tv_date'");
    target.search_tv_date = finder.castView(view, R.id.search_tv_date, "field 'search_tv_date'");
    view = finder.findRequiredView(source, R.id.search_tv_time, "field 'search_tv_time'");
    target.search_tv_time = finder.castView(view, R.id.search_tv_time, "field 'search_tv_time'");
    view = finder.findRequiredView(source, R.id.content_tvlive, "field 'content_tvlive'");
    target.content_tvlive = finder.castView(view, R.id.content_tvlive, "field 'content_tvlive'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's view fields are null, so any bind of this holder must come first.
    target.search_tvlive_img = null;
    target.search_tvlive_name = null;
    target.search_tv_name = null;
    target.search_button_text = null;
    target.search_tv_date = null;
    target.search_tv_time = null;
    target.content_tvlive = null;
  }
}
