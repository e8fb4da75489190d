/*
 * Binds the views of one comment row to the fields of LiveCommentListAdapter's row holder and
 * releases them again. bind looks up each of the eight ids in the source view, casts the result to
 * the field's type and stores it, while unbind nulls the same eight fields. The row holder calls
 * bind from its constructor, so the fields are filled before onBindViewHolder reads them.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveCommentListAdapter$CommentItemViewHolder$$ViewBinder<T extends LiveCommentListAdapter.CommentItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout without one of these ids fails here while the holder
   * is built, not later as a null field. The quoted field name goes into that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_comment_avatar, "field 'mCommentAvatar'");
    target.mCommentAvatar = (SimpleDraweeView) finder.castView(view, R.id.sdv_comment_avatar, "field 'mCommentAvatar'");
    view = finder.findRequiredView(source, R.id.tv_comment_nickname, "field 'mCommentNickname'");
    target.mCommentNickname = (TextView) finder.castView(view, R.id.tv_comment_nickname, "field 'mCommentNickname'");
    view = finder.findRequiredView(source, R.id.tv_comment_pic, "field 'mCommentPic'");
    target.mCommentPic = (SimpleDraweeView) finder.castView(view, R.id.tv_comment_pic, "field 'mCommentPic'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent = (TextView) finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_host_comment_publish_time, "field 'mCommentPublishTime'");
    target.mCommentPublishTime = (TextView) finder.castView(view, R.id.tv_host_comment_publish_time, "field 'mCommentPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_praise_count, "field 'mCommentPraiseCount'");
    target.mCommentPraiseCount = (TextView) finder.castView(view, R.id.tv_comment_praise_count, "field 'mCommentPraiseCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mCommentCount'");
    target.mCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.reply_panel, "field 'mReplyPanel'");
    target.mReplyPanel = (LinearLayout) finder.castView(view, R.id.reply_panel, "field 'mReplyPanel'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views. The adapter's null
   * checks then skip each of these fields when binding.
   */
  @Override public void unbind(T target) {
    target.mCommentAvatar = null;
    target.mCommentNickname = null;
    target.mCommentPic = null;
    target.mCommentContent = null;
    target.mCommentPublishTime = null;
    target.mCommentPraiseCount = null;
    target.mCommentCount = null;
    target.mReplyPanel = null;
  }
}
