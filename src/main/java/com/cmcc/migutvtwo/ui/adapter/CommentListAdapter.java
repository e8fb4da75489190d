/*
 * Renders comments in a RecyclerView. Each row shows an avatar, a nickname with fallbacks, decoded
 * content, a relative publish time, reply and praise counts, and a praise icon that depends on
 * whether the current user has already praised. For guests, the current user is identified by a
 * device UUID. A panel under each comment lists the praise names and every reply. Tapping the
 * reply count, or a single reply, posts an UpdateReplyInfoEvent on the default EventBus. Tapping
 * the praise count calls praiseComment and, on success, appends a local praise entry and rebinds
 * everything. Binding the last position notifies an optional LastItemListener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Comment;
import com.cmcc.migutvtwo.bean.CommentPraiseInfo;
import com.cmcc.migutvtwo.bean.CommentReplyInfo;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.UpdateReplyInfoEvent;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The adapter itself is the click listener for the reply rows created in onBindViewHolder. It
 * reads each row's CommentReplyInfo back from the view tag.
 */
public class CommentListAdapter extends BaseRecyclerAdapter<Comment> implements View.OnClickListener{

    public CommentListAdapter(Context context) {
        super(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the view type each time a new holder is inflated.
        FileLogger.logError("   adapter 1    "+viewType);
        return new CommentItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_detail_comment, parent, false));
    }



    class CommentItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_comment_avatar)
        SimpleDraweeView mCommentAvatar;
        @Bind(R.id.tv_comment_nickname)
        TextView mCommentNickname;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.tv_comment_publish_time)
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


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CommentItemViewHolder holder = (CommentItemViewHolder) viewHolder;
        final  Comment comment = getItem(position);
        // The item is dereferenced here without a null check, so getItem must return a non-null
        // Comment for every bound position.
        FileLogger.logError("   adapter 2    "+position+"    "+comment.toString());
        if (!TextUtils.isEmpty(comment.getAuthorImageUrl())) {
            // 设置用户头像
            holder.mCommentAvatar.setImageURI(Uri.parse(comment.getAuthorImageUrl()));
        }else {
            // An empty URI clears a recycled holder's avatar instead of leaving the previous
            // author's picture.
            holder.mCommentAvatar.setImageURI(Uri.parse(""));
        }
        // Matches an email-shaped id. The local part is letters, digits, _ - or dots. After the @
        // comes either a bracketed three-octet numeric prefix or dotted domain labels, then a 2–4
        // letter suffix or a 1–3 digit number, then an optional closing bracket. The pattern is
        // compiled anew on every bind.
        Pattern mEmail_pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        if (!TextUtils.isEmpty(comment.getAuthorName())) {
            //设置用户昵称
            holder.mCommentNickname.setText(comment.getAuthorName());
        } else {
            // With no display name, an author id shaped like an email shows the user_email string;
            // anything else shows user_anonymous.
            if(mEmail_pattern.matcher(comment.getAuthorId()).matches()&&comment.getAuthorId().length()>0){
                holder.mCommentNickname.setText(R.string.user_email);
            }else {
                holder.mCommentNickname.setText(R.string.user_anonymous);
            }
        }
        // 设置评论内容
        String content="";
        try {
            // Content arrives percent-encoded, for example "a%20b" decodes to "a b". If decoding
            // throws, the raw text is shown instead.
            content=Uri.decode(comment.getContent());
        }catch (Exception e){
            e.printStackTrace();
            content=comment.getContent();
        }
        holder.mCommentContent.setText(content);
        // 设置评论时间

        String time = comment.getCreateDate();
        // The create date must match "yyyy-MM-dd HH:mm:ss" to become a relative time. On a
        // ParseException the raw date string is shown unchanged.
        SimpleDateFormat sdf =  new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
        try {
            long timeStr = new Timestamp(sdf.parse(comment.getCreateDate()).getTime()).getTime();
            time = ScreenUtil.formatRelativeTime(context, timeStr, null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mCommentPublishTime.setText(time);
        // 设置回复数
        holder.mCommentCount.setText(String.valueOf(comment.getReplys().size()));

        // Posts the comment's id with an empty second argument and the comment author's name. This
        // marks a reply to the comment itself, unlike onClick below, which passes a reply's own
        // author id.
        holder.mCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new UpdateReplyInfoEvent(comment.getId(), "", comment.getAuthorName()));
            }
        });
        // 点赞数
        holder.mCommentPraiseCount.setText(String.valueOf(comment.getPraises().size()));
        // 设置评论id
        holder.mCommentPraiseCount.setTag(comment.getId());
        // 游客isnull为true
        final String authorId ;
        // Signed-in users are identified by uid. Guests, whose uid is empty, get the device UUID
        // instead. The resulting value is captured by the praise listener and compared against
        // existing praises below.
        if (TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
            DeviceIdUtils provider = new DeviceIdUtils(context);
            authorId =  provider.getUuid().toString();
        } else {
            authorId = UserAccountManager.getInstance(context).getUser().getUid();
        }

        holder.mCommentPraiseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment id comes from the view tag set above, not from the captured comment.
                // An empty id makes the tap do nothing.
                String commentId = (String)v.getTag();
                if (!TextUtils.isEmpty(commentId)) {
                    // A new ApiService for cltUrlBackup is created on every tap.
                    ApiService apiService = ApiClient.createService(UrlConfig.cltUrlBackup, ApiService.class);
                    apiService.praiseComment(commentId, authorId, new Callback<ErrorMessage>() {
                        @Override
                        public void success(ErrorMessage errorMessage, Response response) {
                            if (errorMessage != null) {
                                String errorCode = errorMessage.getErrorCode();
                                // Only error code "240" is treated as a refusal and shows the
                                // server's message. Any other code, including a missing one, takes
                                // the success path.
                                if ("240".equals(errorCode)) {
                                    Toast.makeText(context, errorMessage.getErrorMessage() , Toast.LENGTH_SHORT).show();
                                } else {
                                    // Switches the icon to the selected state at once, before the
                                    // rebind below repeats the same choice from the praise list.
                                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_comment_praise_num_sel);
                                    drawable.setBounds(0, 0, 35, 35);
                                    holder.mCommentPraiseCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    // Appends a praise entry for this user to the comment's own
                                    // list. The author name falls back to "匿名" when there is no
                                    // nickname. notifyDataSetChanged then rebinds, so the count
                                    // and the selected icon are derived again from the grown list.
                                    List<CommentPraiseInfo> praises = comment.getPraises();
                                    CommentPraiseInfo ss = new CommentPraiseInfo();
                                    ss.setAuthorId(authorId);
                                    User user = UserAccountManager.getInstance(context).getUser();
                                    if (user != null && !TextUtils.isEmpty(user.getNickname())) {
                                        ss.setAuthorName(user.getNickname());
                                    } else {
                                        ss.setAuthorName("匿名");
                                    }
                                    praises.add(ss);
                                    notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Any network or conversion failure only shows a retry toast. The
                            // comment's data is left unchanged.
                            Toast.makeText(context, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // 设置评论点赞图标
        boolean isPraise = false;
        // The icon is selected if any existing praise carries the same author id computed above.
        // The loop stops at the first match.
        if (comment.getPraises() != null && comment.getPraises().size() > 0) {
            for (CommentPraiseInfo praiseInfo : comment.getPraises()) {
                String praiseAuthorId = praiseInfo.getAuthorId();
                if (authorId.equals(praiseAuthorId)) {
                    isPraise = true;
                    break;
                }
            }
        }

        // The selected icon is drawn at a fixed 39x39 px. The plain icon uses its own minimum
        // size. Both use setCompoundDrawables, which keeps the bounds set just before.
        if (isPraise) {
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.ic_comment_praise_num_sel);
            drawable.setBounds(0, 0, 39, 39);
            holder.mCommentPraiseCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.new_good_comment);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mCommentPraiseCount.setCompoundDrawables(drawable, null, null, null);
        }

        // 点赞列表&回复列表
        holder.mReplyPanel.removeAllViews();
        // The panel was emptied just above because rows are recycled. Without that, old praise and
        // reply views would pile up. The panel is hidden when the comment has neither praises nor
        // replies.
        if (comment.getPraises().size() <= 0 && comment.getReplys().size() <= 0) {
            holder.mReplyPanel.setVisibility(View.GONE);
        } else {
            holder.mReplyPanel.setVisibility(View.VISIBLE);
            // 添加点赞列表
            if (!TextUtils.isEmpty(comment.getPraiseString())) {
                // The praise names appear as one line with a like icon, 3dp top padding and 8dp
                // side margins.
                TextView replyView = new TextView(context);
                replyView.setPadding(0, DensityUtil.dpToPx(context, 3.0F), 0, 0);
                replyView.setText(comment.getPraiseString());
                replyView.setTextColor(context.getResources().getColor(R.color.live_dark_gray));
                replyView.setGravity(Gravity.CENTER_VERTICAL);
                replyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
                replyView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 3.0F));
                LinearLayout.LayoutParams replyLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                replyLayoutParam.setMargins(DensityUtil.dpToPx(context, 8.0F), 0, DensityUtil.dpToPx(context, 8.0F), 0);
                holder.mReplyPanel.addView(replyView, replyLayoutParam);
            }
            // 如果点赞列表和回复列表都存在，则添加横条
            if (!TextUtils.isEmpty(comment.getPraiseString()) && comment.getReplys() != null
                    && comment.getReplys().size() > 0) {
                // A 2px divider is added only when both a praise line and at least one reply will
                // be shown.
                View line = new View(context);
                LinearLayout.LayoutParams replyLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 2);
                replyLayoutParam.setMargins(0, DensityUtil.dpToPx(context, 4.0F), 0, 0);
                line.setBackgroundColor(context.getResources().getColor(R.color.color_gray_line));
                holder.mReplyPanel.addView(line, replyLayoutParam);
            }
            // 添加回复列表信息
            for (CommentReplyInfo replyInfo : comment.getReplys()) {
                // Each reply becomes its own decoded TextView. It is tagged with its
                // CommentReplyInfo and uses the adapter as its click listener, which lets onClick
                // know which reply was tapped.
                TextView replyContentView = new TextView(context);
                replyContentView.setPadding(0, DensityUtil.dpToPx(context, 3.0F), 0, 0);
                replyContentView.setText(String.format("%s", Uri.decode(replyInfo.getContent())));
                replyContentView.setTextColor(context.getResources().getColor(R.color.live_dark_gray));
                replyContentView.setTag(replyInfo);
                replyContentView.setOnClickListener(this);
                LinearLayout.LayoutParams replyLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                replyLayoutParam.setMargins(DensityUtil.dpToPx(context, 8.0F), DensityUtil.dpToPx(context, 4.0F),
                        DensityUtil.dpToPx(context, 8.0F), 0);
                holder.mReplyPanel.addView(replyContentView, replyLayoutParam);
            }
        }

        // 绑定最后一项时通知监听器
        if (position == items.size() - 1 && lastItemListener != null) {
            // This fires every time the final position is bound, including rebinds after
            // notifyDataSetChanged. A listener that loads more data must therefore cope with
            // repeated calls.
            lastItemListener.onLastItemBound();
        }
    }

    /**
     * Callback run from onBindViewHolder when the last item in the list is bound.
     */
    public interface LastItemListener {
        void onLastItemBound();
    }

    /**
     * Optional. While it is null, binding the last item does nothing extra.
     */
    private LastItemListener lastItemListener;

    /**
     * Replaces any previous listener; passing null turns the notification off.
     */
    public void setOnItemListener(LastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    @Override
    public void onClick(View v) {
        // Only reply rows use this listener, so the tag is always a CommentReplyInfo. The event
        // carries the reply's parent id plus the reply author's id and name, so a new reply
        // answers that author within the same parent.
        com.orhanobut.logger.Logger.d("click");
        CommentReplyInfo replyInfo = (CommentReplyInfo) v.getTag();
        de.greenrobot.event.EventBus.getDefault().post(new UpdateReplyInfoEvent(replyInfo.getParentId(),
                replyInfo.getAuthorId(),replyInfo.getAuthorName()));
    }
}
