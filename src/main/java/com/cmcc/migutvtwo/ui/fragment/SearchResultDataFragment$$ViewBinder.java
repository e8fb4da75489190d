/*
 * Binds the search result fragment's layout views to its fields and clears them again, extending
 * the base loading fragment's binder so that the inherited bindings are handled first. bind looks
 * up each id in source through the ButterKnife Finder and casts the view to the field's type.
 * unbind nulls the same set of fields, so the fragment holds no view references after its view is
 * gone.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder;

public class SearchResultDataFragment$$ViewBinder<T extends SearchResultDataFragment> extends BaseLoadFragment$$ViewBinder<T> {
  /**
   * super.bind must run first so the base class fields are set before these. A required lookup
   * fails when the id is missing from the layout, and the quoted field description names the
   * missing view in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_text_video, "field 'search_text_video'");
    target.search_text_video = finder.castView(view, R.id.search_text_video, "field 'search_text_video'");
    view = finder.findRequiredView(source, R.id.search_text_live, "field 'search_text_live'");
    target.search_text_live = finder.castView(view, R.id.search_text_live, "field 'search_text_live'");
    view = finder.findRequiredView(source, R.id.search_line_video, "field 'search_line_video'");
    target.search_line_video = view;
    view = finder.findRequiredView(source, R.id.search_line_live, "field 'search_line_live'");
    target.search_line_live = view;
    view = finder.findRequiredView(source, R.id.search_framelayout, "field 'search_framelayout'");
    target.search_framelayout = finder.castView(view, R.id.search_framelayout, "field 'search_framelayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content_null, "field 'content_null'");
    target.content_null = finder.castView(view, R.id.content_null, "field 'content_null'");
    view = finder.findRequiredView(source, R.id.search_top, "field 'search_top'");
    target.search_top = finder.castView(view, R.id.search_top, "field 'search_top'");
    // The empty-state views from here on are optional lookups, so a layout without them leaves the
    // field null, and the fragment null-checks each one before use. empty_pic and empty_pic_text,
    // in between, are still required.
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.mEmptyView = view;
    view = finder.findOptionalView(source, R.id.empty_text, null);
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findOptionalView(source, R.id.empty_load, null);
    target.mEmptyLoad = view;
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.mEmptyButton = finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
    view = finder.findRequiredView(source, R.id.empty_pic, "field 'empty_pic'");
    target.empty_pic = finder.castView(view, R.id.empty_pic, "field 'empty_pic'");
    view = finder.findRequiredView(source, R.id.empty_pic_text, "field 'empty_pic_text'");
    target.empty_pic_text = finder.castView(view, R.id.empty_pic_text, "field 'empty_pic_text'");
    view = finder.findOptionalView(source, R.id.empty_progressbar, null);
    target.mEmptyProgressbar = view;
  }

  /**
   * Runs the base unbind first, then drops every reference that bind set, so the fragment's null
   * checks see these views as absent after teardown.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.search_text_video = null;
    target.search_text_live = null;
    target.search_line_video = null;
    target.search_line_live = null;
    target.search_framelayout = null;
    target.listView = null;
    target.content_null = null;
    target.search_top = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.empty_pic = null;
    target.empty_pic_text = null;
    target.mEmptyProgressbar = null;
  }
}
