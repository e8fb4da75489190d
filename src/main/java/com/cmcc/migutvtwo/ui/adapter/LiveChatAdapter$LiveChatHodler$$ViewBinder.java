/*
 * Binds the four views of one chat row onto a LiveChatAdapter.LiveChatHodler. bind looks up each
 * view id in the source view and casts it into the matching holder field, and unbind clears the
 * same fields again.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveChatAdapter$LiveChatHodler$$ViewBinder<T extends LiveChatAdapter.LiveChatHodler> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so every one of
   * these four ids must exist in the inflated row. castView then checks the found view against the
   * field's declared type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_live_chat, "field 'mChatLayout'");
    target.mChatLayout = (RelativeLayout) finder.castView(view, R.id.ll_live_chat, "field 'mChatLayout'");
    view = finder.findRequiredView(source, R.id.tv_live_chat_message, "field 'mMessage'");
    target.mMessage = (TextView) finder.castView(view, R.id.tv_live_chat_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = (TextView) finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'iv_gift'");
    target.iv_gift = (SimpleDraweeView) finder.castView(view, R.id.iv_gift, "field 'iv_gift'");
  }

  /**
   * Nulls exactly the four fields that bind set, so the holder no longer references the row's
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mChatLayout = null;
    target.mMessage = null;
    target.tv_level = null;
    target.iv_gift = null;
  }
}
