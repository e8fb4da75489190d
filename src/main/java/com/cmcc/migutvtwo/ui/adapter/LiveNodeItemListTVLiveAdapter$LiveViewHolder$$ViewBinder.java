/*
 * Assigns the seven views of a LiveViewHolder from an inflated TV-live card: the picture, two name
 * labels, the action label, the date, the time and the clickable RelativeLayout. bind looks each
 * view up by id in source and casts it to its field's type. unbind sets every field back to null
 * so the holder no longer refers to the old views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListTVLiveAdapter$LiveViewHolder$$ViewBinder<T extends LiveNodeItemListTVLiveAdapter.LiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are looked up in this order, so the first absent id throws from findRequiredView,
    // naming that field, and leaves the later fields unassigned.
    view = finder.findRequiredView(source, R.id.search_tvlive_img, "field 'search_tvlive_img'");
    target.search_tvlive_img = finder.castView(view, R.id.search_tvlive_img, "field 'search_tvlive_img'");
    view = finder.findRequiredView(source, R.id.search_tvlive_name, "field 'search_tvlive_name'");
    target.search_tvlive_name = finder.castView(view, R.id.search_tvlive_name, "field 'search_tvlive_name'");
    view = finder.findRequiredView(source, R.id.search_tv_name, "field 'search_tv_name'");
    target.search_tv_name = finder.castView(view, R.id.search_tv_name, "field 'search_tv_name'");
    // search_button_text serves as the action button, and its text also carries the booking state
    // that the adapter's click handlers read.
    view = finder.findRequiredView(source, R.id.search_button_text, "field 'search_button_text'");
    target.search_button_text = finder.castView(view, R.id.search_button_text, "field 'search_button_text'");
    view = finder.findRequiredView(source, R.id.search_tv_date, "field 'search_tv_date'");
    target.search_tv_date = finder.castView(view, R.id.search_tv_date, "field 'search_tv_date'");
    view = finder.findRequiredView(source, R.id.search_tv_time, "field 'search_tv_time'");
    target.search_tv_time = finder.castView(view, R.id.search_tv_time, "field 'search_tv_time'");
    view = finder.findRequiredView(source, R.id.content_tvlive, "field 'content_tvlive'");
    target.content_tvlive = finder.castView(view, R.id.content_tvlive, "field 'content_tvlive'");
  }

  @Override public void unbind(T target) {
    target.search_tvlive_img = null;
    target.search_tvlive_name = null;
    target.search_tv_name = null;
    target.search_button_text = null;
    target.search_tv_date = null;
    target.search_tv_time = null;
    target.content_tvlive = null;
  }
}
