/*
 * Shows a paged list of live comments in a RecyclerView and asks its owner for more when the end
 * is reached. onCreateViewHolder inflates one comment row per item. onBindViewHolder fills the
 * avatar, nickname, picture, text and relative time from the item's host and content entities,
 * then empties and hides the reply panel. Binding the last item calls the LoadMoreListener given
 * to setLoadMoreListener. onClick turns the CommentReplyInfo tagged on a clicked view into an
 * UpdateReplyInfoEvent on the default EventBus.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CommentReplyInfo;
import com.cmcc.migutvtwo.bean.LiveContent;
import com.cmcc.migutvtwo.bean.UpdateReplyInfoEvent;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class LiveCommentListAdapter extends BaseRecyclerAdapter<LiveContent.LiveContentEntity> implements View.OnClickListener {

    /**
     * Null until setLoadMoreListener is called; while it is null, reaching the last item requests
     * nothing.
     */
    private LoadMoreListener listener;

    public LiveCommentListAdapter(Context context) {
        super(context);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_live_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentItemViewHolder viewHolder = (CommentItemViewHolder) holder;
        LiveContent.LiveContentEntity contentEntity = getItem(position);
        LiveContent.LiveContentEntity.HostEntity userInfo = contentEntity.getHost();
        LiveContent.LiveContentEntity.ContentEntity commentInfo = contentEntity.getContent();
        if (viewHolder.mCommentAvatar != null) {
            // An empty picture URL still sets an empty URI, so a recycled row drops the previous
            // comment's avatar.
            if (!TextUtils.isEmpty(userInfo.getHostPic())) {
                viewHolder.mCommentAvatar.setImageURI(Uri.parse(userInfo.getHostPic()));
            } else {
                viewHolder.mCommentAvatar.setImageURI(Uri.parse(""));
            }
        }
        if (viewHolder.mCommentNickname != null) {
            // A null id or the id "0" marks an anonymous author and gets one fixed label. A known
            // author with a null or empty name gets a different fixed label.
            if (userInfo.getHostId() == null || "0".equals(userInfo.getHostId())) {
                viewHolder.mCommentNickname.setText("匿名用户");
            } else {
                if (userInfo.getHostName() != null && !"".equals(userInfo.getHostName())) {
                    viewHolder.mCommentNickname.setText(userInfo.getHostName());
                } else {
                    viewHolder.mCommentNickname.setText("邮箱用户");
                }
            }
        }
        // Rows without a picture hide the picture view with GONE, so it takes no space in the row.
        if (viewHolder.mCommentPic != null) {
            if (!TextUtils.isEmpty(commentInfo.getContentPic())) {
                viewHolder.mCommentPic.setImageURI(Uri.parse(commentInfo.getContentPic()));
                viewHolder.mCommentPic.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCommentPic.setImageURI(Uri.parse(""));
                viewHolder.mCommentPic.setVisibility(View.GONE);
            }
        }

        if (viewHolder.mCommentContent != null) {
            if (!TextUtils.isEmpty(commentInfo.getContentText())) {
                viewHolder.mCommentContent.setText(commentInfo.getContentText());
            } else {
                viewHolder.mCommentContent.setText("");
            }
        }

        if (viewHolder.mCommentPublishTime != null) {
            if (!TextUtils.isEmpty(commentInfo.getContentTime())) {
                String date = commentInfo.getContentTime();
                // Stays 0 when parsing fails. For example, the text "abc" makes parseLong throw,
                // the stack trace is printed, and formatRelativeTime still receives 0.
                long dateLong = 0;
                if (!TextUtils.isEmpty(date)) {
                    try {
                        dateLong = Long.parseLong(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String dateStr = ScreenUtil.formatRelativeTime(context, dateLong, null);
                viewHolder.mCommentPublishTime.setText(dateStr);
            } else {
                viewHolder.mCommentPublishTime.setText("");
            }
        }

        commentInfo.getContentText();
        UserAccountManager.getInstance(context).getUser().getUid();

        // A recycled row may still hold reply views from an earlier item, so the panel is cleared
        // and hidden on every bind.
        if (viewHolder.mReplyPanel != null) {
            viewHolder.mReplyPanel.removeAllViews();
        }
        if (viewHolder.mReplyPanel != null) {
            viewHolder.mReplyPanel.setVisibility(View.GONE);
        }

        // Last item bound: ask for the next page
        if (position == items.size() - 1 && listener != null) {
            // With 20 items, binding position 19 calls onLoadMore. It fires again whenever that
            // last row is rebound, so repeated calls can arrive while a page is still loading.
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d("click");
        // The clicked view's tag must hold a CommentReplyInfo. Its parent id, author id and author
        // name form the posted event.
        CommentReplyInfo replyInfo = (CommentReplyInfo) v.getTag();
        EventBus.getDefault().post(new UpdateReplyInfoEvent(replyInfo.getParentId(),
                replyInfo.getAuthorId(),
                replyInfo.getAuthorName()));
    }

    /**
     * The constructor fills the fields through ButterKnife.bind. After unbind they are null again,
     * which is why onBindViewHolder checks each one.
     */
    class CommentItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdv_comment_avatar)
        SimpleDraweeView mCommentAvatar;
        @Bind(R.id.tv_comment_nickname)
        TextView mCommentNickname;
        @Bind(R.id.tv_comment_pic)
        SimpleDraweeView mCommentPic;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.tv_host_comment_publish_time)
        TextView mCommentPublishTime;
        @Bind(R.id.tv_comment_praise_count)
        TextView mCommentPraiseCount;
        @Bind(R.id.tv_comment_count)
        TextView mCommentCount;
        @Bind(R.id.reply_panel)
        LinearLayout mReplyPanel;


        public CommentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called by the adapter each time its last item is bound.
     */
    public static interface LoadMoreListener {
        void onLoadMore();
    }

}
