/*
 * Renders a live room's chat stream in a RecyclerView, where each item is a JSONObject whose
 * "type" selects one of three renderings: a user chat line, a gift notice with a thumbnail, or a
 * system notification; any other type hides the row's contents. onCreateViewHolder inflates
 * item_live_chat into a LiveChatHodler, and ButterKnife fills its views. onBindViewHolder then
 * builds coloured text with spans, sets the level badge from the sender's "user" JSON, and
 * attaches the shared click listener with that JSON as the row tag. The currentUserId and role
 * values, set through their setters, change colours and wording for rows bound later. A JSON or
 * parse failure while binding is caught and printed, and the row keeps whatever its views held at
 * that point.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.PresentProfile;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播聊天数据适配器
 */

public class LiveChatAdapter extends BaseRecyclerAdapter<JSONObject> {

    /**
     * Context used for inflating rows, reading strings and colours, and converting dp to pixels.
     */
    private Context context4;
    /**
     * Shared listener attached to the row layout in the chat, gift and system branches when it is
     * non-null. The row tag holds the sender's "user" JSON string, so the listener can tell which
     * user was tapped.
     */
    private View.OnClickListener clickListener;
    /**
     * Read only for system subtypes 8, 9 and 19, where it chooses between the viewer and anchor
     * versions of each notice string.
     */
    private int role = 1;//1是观众，其他是主播
    /**
     * Compared with a chat message's "cid" to highlight the user's own lines, and with the caller
     * id in subtypes 8, 9 and 18 to pick the notice wording.
     */
    private String currentUserId = "";

    /**
     * A null clickListener leaves rows without a click handler and without the user tag.
     */
    public LiveChatAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context4 = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout params, while the RecyclerView itself adds the view.
        return new LiveChatHodler(LayoutInflater.from(context4).inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LiveChatHodler instances.
        LiveChatHodler hodler = (LiveChatHodler) holder;
        JSONObject message = getItem(position);
        try {
            // getString throws JSONException when "type" is missing. The outer catch then abandons
            // binding for this row.
            String type = message.getString("type");
            // Rows are recycled, so each branch sets the visibility of every view itself instead
            // of relying on the previous item's state.
            if ("msg".equals(type)) {//聊天消息
                if (hodler.mMessage != null) {
                    hodler.mMessage.setVisibility(View.VISIBLE);
                }
                String nickname = message.getString("name");
                // An empty sender name falls back to the live_chat_mine string.
                if (TextUtils.isEmpty(nickname)) {
                    nickname = context4.getString(R.string.live_chat_mine);
                }
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append(nickname);
                messageBuilder.append(" : ");
                messageBuilder.append(message.getString("msg"));
                // The current user's own messages are coloured color_8843EF in both the name part
                // and the text part.
                if (currentUserId.equals(message.getString("cid"))) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(messageBuilder.toString());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_8843EF));
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_8843EF));
                    // The split point nickname.length() + 2 covers the name plus " :". For
                    // example, "Tom : hi" has spans 0..5 ("Tom :") and 5..8 (" hi").
                    builder.setSpan(foregroundColorSpan, 0, nickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorSpan2, nickname.length() + 2, messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (hodler.mMessage != null) {
                        hodler.mMessage.setText(builder);
                    }
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(messageBuilder.toString());
                    // Other users' lines show the name in light grey and the message text in
                    // white.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context4.getResources().getColor(R.color.opacity_100_DDDDDD));
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.white));
                    builder.setSpan(foregroundColorSpan, 0, nickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorSpan2, nickname.length() + 2, messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (hodler.mMessage != null) {
                        hodler.mMessage.setText(builder);
                    }
                }

                if (hodler.tv_level != null) {
                    hodler.tv_level.setVisibility(View.VISIBLE);
                }

                if (hodler.iv_gift != null) {
                    hodler.iv_gift.setVisibility(View.GONE);
                }
                // "user" is stored as a JSON string and is parsed separately here. A missing
                // "level" or "type" throws and stops the rest of the binding, including the click
                // setup.
                String user = message.getString("user");
                JSONObject json = new JSONObject(user);
                String level = json.getString("level");
                // For user type "20", the badge becomes the ic_live_weibo drawable at a fixed
                // 27.86 dp width, with a single space as its text in place of a level number.
                if ("20".equals(json.getString("type"))) {
                    if (hodler.tv_level != null) {
                        hodler.tv_level.getLayoutParams().width = DensityUtil.dpToPx(context4, 27.86f);
                        hodler.tv_level.setText(" ");
                        hodler.tv_level.setBackgroundResource(R.drawable.ic_live_weibo);
                    }
                } else {
                    if (hodler.tv_level != null) {
                        // The width goes back to wrap_content because a recycled row may still
                        // carry the fixed badge width from a type "20" sender.
                        hodler.tv_level.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        try {
                            // A level that is not numeric clears the background but is still shown
                            // as text. For example, level "abc" appears as plain "abc" with no
                            // icon.
                            int levelInt = Integer.valueOf(level);
                            hodler.tv_level.setBackgroundResource(ScreenUtils2.getLevelIcon(levelInt));
                        } catch (NumberFormatException e) {
                            hodler.tv_level.setBackground(null); //清除背景
                        }
                        hodler.tv_level.setText(level);
                    }
                }

                if (clickListener != null) {
                    FileLogger.logError("dev, TYPE_MESSAGE uid:" + message.getString("cid"));
                    if (hodler.mChatLayout != null) {
                        // The raw "user" string goes into the tag, so the single shared listener
                        // can read who was tapped.
                        hodler.mChatLayout.setTag(user);
                        hodler.mChatLayout.setOnClickListener(clickListener);
                    }
                }
            } else if ("gift".equals(type)) {
                if (hodler.mMessage != null) {
                    hodler.mMessage.setVisibility(View.VISIBLE);
                }
                String nickname = message.getString("name");
                String extend = message.getString("extend");
                // "extend" holds the gift's JSON, which Gson maps to PresentProfile to get the
                // gift's display name and thumbnail URL.
                PresentProfile presentProfile = new Gson().fromJson(extend, PresentProfile.class);
                String presentName = presentProfile.getName();
                String thumbnail = presentProfile.getThumbnail();
                if (TextUtils.isEmpty(nickname)) {
                    nickname = context4.getString(R.string.live_chat_mine);
                }
                StringBuilder messageBuilder = new StringBuilder();
                // Names longer than 7 characters are cut to their first 5 plus "...", so
                // "abcdefgh" becomes "abcde...". nickname is reassigned so that the span boundary
                // below matches the shortened text.
                if (nickname.length() <= 7) {
                    messageBuilder.append(nickname);
                } else {
                    String nickname0 = nickname.substring(0, 5) + "...";
                    nickname = nickname0;
                    messageBuilder.append(nickname0);
                }
                messageBuilder.append(":");
                messageBuilder.append("送了");
                messageBuilder.append(presentName);
                SpannableStringBuilder builder = new SpannableStringBuilder(messageBuilder.toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_FFD645));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_FFD645));
                // Both spans use color_FFD645 and split at the end of the name, so the whole gift
                // line shows in one colour.
                builder.setSpan(foregroundColorSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(foregroundColorSpan2, nickname.length(), messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (hodler.mMessage != null) {
                    hodler.mMessage.setText(builder);
                }
                // A gift with a thumbnail shows the image view. Without one, the image view is
                // hidden.
                if (!TextUtils.isEmpty(thumbnail)) {
                    ImageUtils2.loadDraweeImage(hodler.iv_gift, Uri.parse(thumbnail));
                    if (hodler.iv_gift != null) {
                        hodler.iv_gift.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageUtils2.loadDraweeImage(hodler.iv_gift, Uri.parse(""));
                    if (hodler.iv_gift != null) {
                        hodler.iv_gift.setVisibility(View.GONE);
                    }
                }
                if (hodler.tv_level != null) {
                    hodler.tv_level.setVisibility(View.VISIBLE);
                }
                // The level badge follows the same rules as in the chat branch: type "20" shows
                // the ic_live_weibo icon with no text, and other types show a numeric level icon
                // plus the level text.
                String user = message.getString("user");
                JSONObject json = new JSONObject(user);
                String level = json.getString("level");
                if ("20".equals(json.getString("type"))) {
                    if (hodler.tv_level != null) {
                        hodler.tv_level.setBackgroundResource(R.drawable.ic_live_weibo);
                        hodler.tv_level.setText("");
                    }
                } else {
                    int levelInt = 0;
                    try {
                        // levelInt keeps 0 when parsing fails. The catch then only clears the
                        // background.
                        levelInt = Integer.valueOf(level);
                        if (hodler.tv_level != null) {
                            hodler.tv_level.setBackgroundResource(ScreenUtils2.getLevelIcon(levelInt));
                        }
                    } catch (NumberFormatException e) {
                        if (hodler.tv_level != null) {
                            hodler.tv_level.setBackground(null); //清除背景
                        }
                    }
                    if (hodler.tv_level != null) {
                        hodler.tv_level.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        hodler.tv_level.setText(level);
                    }
                }

                // The gift branch sets the same user-JSON tag and listener as the chat branch.
                if (clickListener != null) {
                    String uid = message.getString("cid");
                    if (hodler.mChatLayout != null) {
                        hodler.mChatLayout.setTag(user);
                        hodler.mChatLayout.setOnClickListener(clickListener);
                    }
                }
            } else if ("sysNtf".equals(type)) {
                if (hodler.mMessage != null) {
                    hodler.mMessage.setVisibility(View.VISIBLE);
                }
                // subType is required, and a missing one abandons the row. "name" is optional, so
                // a missing name leaves nickname as an empty string.
                int subType = message.getInt("subType");
                String nickname = "";
                try {
                    nickname = message.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Subtypes not listed below keep the generic live_msg_default text.
                String notify = context4.getString(R.string.live_msg_default);
                if (20 == subType) {//分享了直播
                    notify = "分享了主播的直播";
                } else if (9997 == subType) {//分享
                    notify = context4.getString(R.string.live_anchor_share_ok);
                } else if (0 == subType) {//房间初始化
                    notify = context4.getString(R.string.live_msg_room_init);
                } else if (2 == subType) {//点赞
                    notify = context4.getString(R.string.live_msg_praise);
                } else if (5 == subType) {//观众进入
                    notify = context4.getString(R.string.live_msg_audience_in);
                } else if (7 == subType) {//关注
                    notify = context4.getString(R.string.live_msg_attention);
                } else if (19 == subType) {//控制权改变
                    // Subtype 19 chooses the "be controller" or "not be controller" string
                    // depending on whether "notify" equals "ADMIN". role then picks the viewer or
                    // anchor version of that string.
                    String notifyName = message.getString("notify");
                    if (1 == role) {
                        notify = "ADMIN".equals(notifyName) ? context4.getString(R.string.live_msg_be_controller_for_player) : context4.getString(R.string.live_msg_not_be_controller_for_player);
                    } else {
                        notify = "ADMIN".equals(notifyName) ? context4.getString(R.string.live_msg_be_controller_for_anchor) : context4.getString(R.string.live_msg_not_be_controller_for_anchor);
                    }
                } else if (8 == subType) {//禁言
                    if (1 == role) {//player
                        // For a viewer, the nested "caller" JSON's id decides the wording. A match
                        // with currentUserId selects the by_anchor string, and any other id
                        // selects the by_controller string.
                        String caller = message.getString("caller");
                        JSONObject callerJson = new JSONObject(caller);
                        String uid = callerJson.getString("id");
                        notify = currentUserId.equals(uid) ? context4.getString(R.string.live_msg_forbidden_user_for_player_by_anchor) : context4.getString(R.string.live_msg_forbidden_user_for_player_by_controller);
                    } else {//anchor
                        notify = context4.getString(R.string.live_msg_forbidden_user_for_anchor);
                    }
                } else if (9 == subType) {//解禁
                    if (1 == role) {//player
                        String caller = message.getString("caller");
                        JSONObject callerJson = new JSONObject(caller);
                        String uid = callerJson.getString("id");
                        notify = currentUserId.equals(uid) ? context4.getString(R.string.live_msg_unforbidden_user_for_player_anchor) : context4.getString(R.string.live_msg_unforbidden_user_for_player_controller);
                    } else {//anchor
                        notify = context4.getString(R.string.live_msg_unforbidden_user_for_anchor);
                    }
                } else if (18 == subType) {//踢人
                    // Unlike subtypes 8 and 9, subtype 18 compares the caller id for every role.
                    String caller = message.getString("caller");
                    JSONObject callerJson = new JSONObject(caller);
                    String uid = callerJson.getString("id");
                    notify = currentUserId.equals(uid) ? context4.getString(R.string.live_msg_tiren_user_for_player_anchor) : context4.getString(R.string.live_msg_tiren_user_for_player_controller);
                } else if (13 == subType) {//主播退出直播间
                    notify = context4.getString(R.string.live_msg_anchor_exit);
                } else if (6 == subType) {//观众退出
                    notify = context4.getString(R.string.live_msg_audience_out);
                } else if (9999 == subType) {
                    // Subtypes 9999, 17, 15 and 9998 display the server-supplied "notify" text
                    // unchanged.
                    notify = message.getString("notify");
                } else if (17 == subType) {
                    notify = message.getString("notify");
                } else if (15 == subType) {
                    notify = message.getString("notify");
                } else if (9998 == subType) {
                    notify = message.getString("notify");
                }
                // These five subtypes, including 0, which uses the room-init string, render as a
                // system notice in live_sys_green with the level badge hidden.
                if (9999 == subType || 17 == subType || 0 == subType || 15 == subType || 9998 == subType) {
                    StringBuilder messageBuilder = new StringBuilder();
                    if (TextUtils.isEmpty(nickname)) {
                        // The fallback label is also written into nickname, so the spans below
                        // split at its end.
                        nickname = "系统通知";
                        messageBuilder.append("系统通知");
                    } else {
                        messageBuilder.append(nickname);
                    }
                    messageBuilder.append("  ");
                    messageBuilder.append(notify);
                    SpannableStringBuilder builder = new SpannableStringBuilder(messageBuilder.toString());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context4.getResources().getColor(R.color.live_sys_green));
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.live_sys_green));
                    // nickname is never empty inside this branch because of the fallback above, so
                    // both spans are always applied.
                    if (!TextUtils.isEmpty(nickname)) {
                        builder.setSpan(foregroundColorSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(foregroundColorSpan2, nickname.length(), messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (hodler.tv_level != null) {
                        hodler.tv_level.setVisibility(View.GONE);
                    }
                    if (hodler.mMessage != null) {
                        hodler.mMessage.setText(builder);
                    }
                } else {
                    // All other subtypes render as name, two spaces, then the notice. The name can
                    // be empty here, because "name" is optional.
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(nickname);
                    messageBuilder.append("  ");
                    messageBuilder.append(notify);
                    SpannableStringBuilder builder = new SpannableStringBuilder(messageBuilder.toString());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_FFD645));
                    ForegroundColorSpan foregroundColorSpan2 = null;
                    // Only subtype 5 colours its notice color_F7FF59. Every other subtype in this
                    // branch uses color_FFD645.
                    if (2 == subType) {
                        foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_FFD645));
                    } else if (8 == subType || 9 == subType || 18 == subType || 19 == subType) {
                        foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_FFD645));
                    } else if (5 == subType) {
                        foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_F7FF59));
                    } else {
                        foregroundColorSpan2 = new ForegroundColorSpan(context4.getResources().getColor(R.color.color_FFD645));
                    }
                    if (!TextUtils.isEmpty(nickname)) {
                        builder.setSpan(foregroundColorSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(foregroundColorSpan2, nickname.length(), messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(foregroundColorSpan, 0, messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    JSONObject json = null;
                    try {
                        // Here "user" is read with getJSONObject rather than parsed from a string.
                        // If that fails, json stays null and the badge is hidden.
                        json = message.getJSONObject("user");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        // The level badge appears only for these nine subtypes. For any other
                        // subtype it is hidden even when "user" is present.
                        if (2 == subType || 5 == subType || 7 == subType
                                || 8 == subType || 6 == subType || 9 == subType
                                || 18 == subType || 19 == subType || 20 == subType) {
                            // A missing "level" or "type" here throws and abandons the row before
                            // its text is set.
                            String level = json.getString("level");

                            if ("20".equals(json.getString("type"))) {
                                if (hodler.tv_level != null) {
                                    hodler.tv_level.setBackgroundResource(R.drawable.ic_live_weibo);
                                }
                                hodler.tv_level.setText("");
                                if (hodler.tv_level != null) {
                                    hodler.tv_level.setVisibility(View.VISIBLE);
                                }
                            } else {
                                try {
                                    int levelInt = Integer.valueOf(level);
                                    if (hodler.tv_level != null) {
                                        hodler.tv_level.setBackgroundResource(ScreenUtils2.getLevelIcon(levelInt));
                                    }
                                } catch (NumberFormatException e) {
                                    if (hodler.tv_level != null) {
                                        hodler.tv_level.setBackground(null); //清除背景
                                    }
                                }
                                if (hodler.tv_level != null) {
                                    // The width is reset to wrap_content so that a recycled row
                                    // does not keep another badge's width.
                                    hodler.tv_level.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    hodler.tv_level.setText(level);
                                }
                                if (hodler.tv_level != null) {
                                    hodler.tv_level.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (hodler.tv_level != null) {
                                hodler.tv_level.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (hodler.tv_level != null) {
                            hodler.tv_level.setVisibility(View.GONE);
                        }
                    }
                    if (hodler.mMessage != null) {
                        hodler.mMessage.setText(builder);
                    }
                }
                // System notices never show the gift image.
                if (hodler.iv_gift != null) {
                    hodler.iv_gift.setVisibility(View.GONE);
                }
                if (clickListener != null) {
                    String uid = "";
                    String user = "";
                    // "id" is read before "user", so a missing "id" also leaves the tag as an
                    // empty string.
                    try {
                        uid = message.getString("id");
                        user = message.getString("user");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (hodler.mChatLayout != null) {
                        hodler.mChatLayout.setTag(user);
                        hodler.mChatLayout.setOnClickListener(clickListener);
                    }
                }
            } else {
                // Unknown types hide all three views and clear the tag, so a recycled row does not
                // show its previous content.
                if (hodler.mMessage != null) {
                    hodler.mMessage.setVisibility(View.GONE);
                }
                if (hodler.iv_gift != null) {
                    hodler.iv_gift.setVisibility(View.GONE);
                }
                if (hodler.tv_level != null) {
                    hodler.tv_level.setVisibility(View.GONE);
                }
                if (hodler.mChatLayout != null) {
                    hodler.mChatLayout.setTag("");
                }

                FileLogger.logDebug("type error: unknow type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only rows bound after this call see the new id. Rows already on screen change only when they
     * are bound again.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Like setCurrentUserId, the new role affects only rows bound after this call.
     */
    public void setRole(int role) {
        this.role = role;
    }

    /**
     * The fields are package-visible so the generated ViewBinder can assign them directly.
     */
    class LiveChatHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_live_chat)
        RelativeLayout mChatLayout;
        @Bind(R.id.tv_live_chat_message)
        TextView mMessage;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.iv_gift)
        SimpleDraweeView iv_gift;

        public LiveChatHodler(View itemView) {
            super(itemView);
            // Fills the four @Bind fields through the generated binder, which fails if any id is
            // missing from item_live_chat.
            ButterKnife.bind(this, itemView);
            ViewGroup viewGroup = (ViewGroup) itemView;
            viewGroup.getChildAt(0);
        }
    }
}
