/*
 * Connects the four view fields of DanmakuCommentHodler to their ids. bind finds each id with
 * findRequiredView, which throws when the id is absent, and casts the view to the field's type.
 * unbind sets the same four fields back to null.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class DanmakuCommentAdapter$DanmakuCommentHodler$$ViewBinder<T extends com.cmcc.migutvtwo.ui.adapter.DanmakuCommentAdapter.DanmakuCommentHodler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted field name is used only as a description in error messages about a missing or
    // wrongly typed view.
    view = finder.findRequiredView(source, R.id.ll_danmaku_comment, "field 'mCommentLayout'");
    target.mCommentLayout = finder.castView(view, R.id.ll_danmaku_comment, "field 'mCommentLayout'");
    view = finder.findRequiredView(source, R.id.tv_danmaku_comment, "field 'mCommentText'");
    target.mCommentText = finder.castView(view, R.id.tv_danmaku_comment, "field 'mCommentText'");
    view = finder.findRequiredView(source, R.id.sd_gift, "field 'mGiftView'");
    target.mGiftView = finder.castView(view, R.id.sd_gift, "field 'mGiftView'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mCountText'");
    target.mCountText = finder.castView(view, R.id.tv_count, "field 'mCountText'");
  }

  @Override
  public void unbind(T target) {
    target.mCommentLayout = null;
    target.mCommentText = null;
    target.mGiftView = null;
    target.mCountText = null;
  }
}
