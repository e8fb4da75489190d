/*
 * Fills the nine view fields of a live-item holder from its row layout. Each id is looked up as
 * required, cast to the field's declared type and stored. Unbind nulls the same nine fields, so
 * the holder no longer references the row's views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class LiveListDetailAdapter$LiveListHodler$$ViewBinder<T extends LiveListDetailAdapter.LiveListHodler> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout missing any of these ids fails on that lookup, and the quoted label names the field
   * in the finder's error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.sd_zhubo_img, "field 'sd_zhubo_img'");
    target.sd_zhubo_img = finder.castView(view, R.id.sd_zhubo_img, "field 'sd_zhubo_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    // cb_like is cast to the holder's CheckBox type, so a different widget under this id fails
    // here rather than later in the adapter.
    view = finder.findRequiredView(source, R.id.cb_like, "field 'cb_like'");
    target.cb_like = finder.castView(view, R.id.cb_like, "field 'cb_like'");
    view = finder.findRequiredView(source, R.id.sd_work_img, "field 'sd_work_img'");
    target.sd_work_img = finder.castView(view, R.id.sd_work_img, "field 'sd_work_img'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.tv_now_watch, "field 'tv_now_watch'");
    target.tv_now_watch = finder.castView(view, R.id.tv_now_watch, "field 'tv_now_watch'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.sd_zhubo_img = null;
    target.tv_name = null;
    target.tv_sign = null;
    target.cb_like = null;
    target.sd_work_img = null;
    target.iv_flag = null;
    target.tv_now_watch = null;
    target.tv_position = null;
  }
}
