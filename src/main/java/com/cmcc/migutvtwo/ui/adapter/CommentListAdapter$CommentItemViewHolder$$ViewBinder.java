/*
 * Binds the seven views of a comment row to the CommentItemViewHolder fields by resource id, and
 * clears them on unbind. Unlike the optional lookups used for activity rows, every lookup here is
 * required. ButterKnife throws at bind time if an id is missing from the layout, using the quoted
 * field description in its message.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class CommentListAdapter$CommentItemViewHolder$$ViewBinder<T extends CommentListAdapter.CommentItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each view is fetched with findRequiredView and then cast to the field's type. The same
      // description string is reused, so any failure names the field that could not be filled.
      view = finder.findRequiredView(source, R.id.sdv_comment_avatar, "field 'mCommentAvatar'");
      target.mCommentAvatar = finder.castView(view, R.id.sdv_comment_avatar, "field 'mCommentAvatar'");
      view = finder.findRequiredView(source, R.id.tv_comment_nickname, "field 'mCommentNickname'");
      target.mCommentNickname = finder.castView(view, R.id.tv_comment_nickname, "field 'mCommentNickname'");
      view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
      target.mCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
      view = finder.findRequiredView(source, R.id.tv_comment_publish_time, "field 'mCommentPublishTime'");
      target.mCommentPublishTime = finder.castView(view, R.id.tv_comment_publish_time, "field 'mCommentPublishTime'");
      view = finder.findRequiredView(source, R.id.tv_comment_praise_count, "field 'mCommentPraiseCount'");
      target.mCommentPraiseCount = finder.castView(view, R.id.tv_comment_praise_count, "field 'mCommentPraiseCount'");
      view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mCommentCount'");
      target.mCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mCommentCount'");
      view = finder.findRequiredView(source, R.id.reply_panel, "field 'mReplyPanel'");
      target.mReplyPanel = finder.castView(view, R.id.reply_panel, "field 'mReplyPanel'");
    }

    @Override
    public void unbind(T target) {
      // Nulling every field releases the holder's references to the row views once they are
      // unbound.
      target.mCommentAvatar = null;
      target.mCommentNickname = null;
      target.mCommentContent = null;
      target.mCommentPublishTime = null;
      target.mCommentPraiseCount = null;
      target.mCommentCount = null;
      target.mReplyPanel = null;
    }
}
