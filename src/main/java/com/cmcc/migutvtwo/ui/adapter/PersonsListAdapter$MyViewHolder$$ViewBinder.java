/*
 * Connects a person row's holder to its layout. bind finds each required child view by id in the
 * source, casts it to the holder field's declared type and stores it. unbind clears all six
 * fields, so the holder no longer references the views.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class PersonsListAdapter$MyViewHolder$$ViewBinder<T extends PersonsListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports when this id is not found in the
    // row.
    view = finder.findRequiredView(source, R.id.sdv_live_avatar_anchor, "field 'sdvLiveAvatarAnchor'");
    target.sdvLiveAvatarAnchor = finder.castView(view, R.id.sdv_live_avatar_anchor, "field 'sdvLiveAvatarAnchor'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_op, "field 'tvOp'");
    target.tvOp = finder.castView(view, R.id.tv_op, "field 'tvOp'");
    // No cast is needed here because viewLine is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  @Override
  public void unbind(T target) {
    target.sdvLiveAvatarAnchor = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.tvOp = null;
    target.viewLine = null;
  }
}
