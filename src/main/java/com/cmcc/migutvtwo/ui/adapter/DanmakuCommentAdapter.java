/*
 * Renders comment rows as a name and colon, followed either by the message text or by a gift line
 * with icon and count. The constructor reads the device id and the logged-in user once.
 * onBindViewHolder compares each item's uid with both to decide whether the row is the viewer's
 * own. An own row gets a different name label and an orange name colour. Colour is applied with
 * ForegroundColorSpan ranges computed from the name length.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Danmaku;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class DanmakuCommentAdapter extends BaseRecyclerAdapter<Danmaku> {
    /**
     * Assigned only in the constructor, so a login or logout after construction is not reflected
     * in later rows.
     */
    private String currentUid;
    private User currentUser;

    public DanmakuCommentAdapter(Context context) {
        super(context);
        currentUid = StatisticsUtil.getDeviceMd5Id(context);
        currentUser = UserAccountManager.getInstance(context).getUser();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DanmakuCommentHodler(LayoutInflater.from(context).inflate(R.layout.item_danmaku_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DanmakuCommentHodler hodler = (DanmakuCommentHodler) holder;
        Danmaku item = getItem(position);

        if (item == null || hodler == null) {
            return;
        }

        String uname = item.getUname();
        String comment = item.getMsg();
        String giftName = item.getGiftName();
        String giftImg = item.getGiftImg();
        String giftCount = item.getGiftCount();

        // isSelf is true when the item uid equals the device id, or else the logged-in user's uid.
        // A null item uid never matches because equals(null) is false.
        boolean isSelf = false;
        if (currentUid != null) {
            isSelf = currentUid.equals(item.getUid());
        }
        if (!isSelf && currentUser != null && currentUser.getUid() != null) {
            isSelf = currentUser.getUid().equals(item.getUid());
        }

        // Empty names and the literal text null, bare or in double or single quotes, get the
        // generic label. This check runs before isSelf, so an own row with such a name also shows
        // the generic label.
        if (TextUtils.isEmpty(uname) ||
                "null".equals(uname) ||
                "\"null\"".equals(uname) ||
                "\'null\'".equals(uname)) {
            uname = "用户";
        } else if (isSelf) {
            uname = "自己";
        }

        StringBuilder builder = new StringBuilder(uname);
        builder.append(":");

        // Own rows use the orange resource, which is also the gift colour; other rows use grey for
        // the name part.
        int color = isSelf ? R.color.opacity_100_ff9b02 : R.color.opacity_100_999999;

        // A text comment takes priority over gift fields. When both are empty, the row is
        // cleared.
        if (!TextUtils.isEmpty(comment)) {
            builder.append(comment);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(builder.toString());
            // The span covers the name plus the colon, for example name "abc" gives range 0 to 4
            // over "abc:".
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0,
                    uname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hodler.mCommentText.setText(stringBuilder);
            hodler.mGiftView.setVisibility(View.GONE);
            hodler.mCountText.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(giftName)) {
            // Example: name "abc" and gift "G" give "abc:送了G". The name span is 0 to 4, and the
            // gift span runs from 4 to 4 + 3 = 7, the end of the text.
            giftName = "送了" + giftName;
            builder.append(giftName);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(builder.toString());
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0,
                    uname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.opacity_100_ff9b02)),
                    uname.length() + 1,
                    uname.length() + giftName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hodler.mCommentText.setText(stringBuilder);

            // An empty gift image still becomes an empty Uri, so the gift view is always given a
            // Uri and never keeps a recycled one.
            if (TextUtils.isEmpty(giftImg)) {
                giftImg = "";
            }
            hodler.mGiftView.setImageURI(Uri.parse(giftImg));
            hodler.mGiftView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(giftCount)) {
                // The count is shown as "X" plus the raw string, for example "X5", and it is
                // hidden when empty.
                hodler.mCountText.setText("X" + giftCount);
                hodler.mCountText.setTextColor(context.getResources().getColor(R.color.opacity_100_ff9b02));
                hodler.mCountText.setVisibility(View.VISIBLE);
            } else {
                hodler.mCountText.setVisibility(View.GONE);
            }
        } else {
            // When there is neither a message nor a gift, the text is cleared and both gift views
            // are hidden, so a recycled row shows no stale content.
            hodler.mCommentText.setText("");
            hodler.mGiftView.setVisibility(View.GONE);
            hodler.mCountText.setVisibility(View.GONE);
        }
    }

    class DanmakuCommentHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_danmaku_comment)
        RelativeLayout mCommentLayout;
        @Bind(R.id.tv_danmaku_comment)
        TextView mCommentText;
        @Bind(R.id.sd_gift)
        SimpleDraweeView mGiftView;
        @Bind(R.id.tv_count)
        TextView mCountText;

        public DanmakuCommentHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((ViewGroup) itemView).getChildAt(0);
        }
    }

}
