/*
 * Shows a RecyclerView list of followed users, one row per Care_AnchorInfo.Body, with avatar,
 * name, gender icon, level badge, signature and a follow button. bindItem runs on every bind and
 * gives each view a fallback when its field is null or blank. The follow button is shown only when
 * userId equals ownerId, and it is wired to the LiveUserApi service according to the row's
 * attention type. Network callbacks change the shared careList entry and then call
 * notifyDataSetChanged so every row rebinds from the changed data. An optional
 * OnCareItemClickListener receives the position of a tapped row.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.bean.Care_AnchorInfo;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.StringUtils2;
import com.cmcc.migutvtwo.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The list reference passed in is kept, not copied, so attention types changed by the click
 * handlers are written into the caller's own entries.
 */
public class CareAnchorAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Care_AnchorInfo.Body> careList;
    private OnCareItemClickListener itemClickListener;

    private LayoutInflater inflater;

    /**
     * Also sent as the first argument of every follow and unfollow request.
     */
    private String userId;// 本用户ID

    /**
     * Only compared with userId in bindItem, where equality decides whether follow buttons are
     * shown at all.
     */
    private String ownerId;

    private LiveUserApi attentionService;

    public CareAnchorAdapter(Context context, List<Care_AnchorInfo.Body> careList, String user_Id, final String owner_Id) {
        this.context = context;
        this.careList = careList;
        userId = user_Id;
        ownerId = owner_Id;
        inflater = LayoutInflater.from(context);
        // Built once here, so every row's click handler reuses the same service instance.
        attentionService = ApiClient.createCachedService(UrlConfig.attentionReportUrl, LiveUserApi.class, context);
    }

    @Override
    public int getItemCount() {
        // careList must be non-null; an empty list simply shows no rows.
        return careList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row layout, so viewType is ignored.
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CareViewHolder.
        bindItem((CareViewHolder) holder, position);
    }

    /**
     * Every block below sets its view in all branches because holders are recycled and would
     * otherwise keep the previous row's avatar, text or listener. The position captured here is
     * the one used by the click handlers when they later run.
     */
    public void bindItem(final CareViewHolder holder, final int position) {

        if (careList.get(position) != null && careList.get(position).getFacepath() != null) {
            // A null, blank or invalid face path sets an empty URI, which replaces a recycled
            // row's old image.
            if (!(StringUtils2.blankIfInvalid(careList.get(position).getFacepath()).length() == 0)) {
                holder.avatar.setImageURI(Uri.parse(careList.get(position).getFacepath()));
            } else {
                holder.avatar.setImageURI(Uri.parse(""));
            }
        } else {
            holder.avatar.setImageURI(Uri.parse(""));
        }


        if (careList.get(position) != null && careList.get(position).getUname() != null) {
            if (!(StringUtils2.blankIfInvalid(careList.get(position).getUname()).length() == 0)) {
                String str = careList.get(position).getUname();
                // Names longer than seven characters are cut, e.g. a ten-character name
                // "ABCDEFGHIJ" shows as "ABCDEFG..."; a name of exactly seven shows whole.
                if (str.length() > 7) {
                    str = str.substring(0, 7) + "...";
                    holder.name.setText(str);
                } else {
                    holder.name.setText(str);
                }
            } else {
                holder.name.setText("");
            }
        } else {
            holder.name.setText("");
        }

        // Visibility is reset to VISIBLE first because a recycled icon may have been hidden. "1"
        // picks the men drawable, "0" the woman drawable, and any other value hides the icon.
        if (careList.get(position) != null && careList.get(position).getGender() != null) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            String sex = careList.get(position).getGender();
            // The raw gender string is stored as the view's tag; nothing in this adapter reads it
            // back.
            holder.genderIcon.setTag(sex);
            if (sex.equals("1")) {
                Log.i("SHIPEI", "关注性别1111  sex  = " + sex);
                holder.genderIcon.setBackgroundResource(R.drawable.img_center_newmen);
            } else if (sex.equals("0")) {
                Log.i("SHIPEI", "关注性别000  sex  = " + sex);
                holder.genderIcon.setBackgroundResource(R.drawable.img_center_newwoman);
            } else {
                Log.i("SHIPEI", "关注性别33333  sex  = " + sex);
                holder.genderIcon.setVisibility(View.GONE);
            }
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }

        if (careList.get(position) != null && careList.get(position).getLevel() != null) {
            if (!(StringUtils2.blankIfInvalid(careList.get(position).getLevel()).length() == 0)) {
                // parseInt only chooses the badge icon; the text shows the raw string, so "05" is
                // shown as "05" with the icon for 5. Non-numeric text, or a number too large for
                // an int, throws and falls back to level 1.
                try {
                    int fansLevel = Integer.parseInt(careList.get(position).getLevel());
                    holder.levelText.setText(careList.get(position).getLevel());
                    Log.i("retrofit", " 粉丝等级  level = " + fansLevel);
                    holder.levelText.setBackgroundResource(ScreenUtils2.getLevelIcon(fansLevel));
                } catch (NumberFormatException e) {
                    holder.levelText.setText("1");
                    holder.levelText.setBackgroundResource(R.drawable.ic_level_1);
                }
            } else {
                holder.levelText.setText("1");
                holder.levelText.setBackgroundResource(R.drawable.ic_level_1);
            }
        } else {
            holder.levelText.setText("1");
            holder.levelText.setBackgroundResource(R.drawable.ic_level_1);
        }

        if (careList.get(position) != null && careList.get(position).getSignature() != null) {
            if (!(StringUtils2.blankIfInvalid(careList.get(position).getSignature()).length() == 0)) {
                // The literal string "null" is treated the same as a missing signature.
                if (!"null".equals(careList.get(position).getSignature())) {
                    String signature = careList.get(position).getSignature();
                    holder.signature.setText(signature);
                } else {
                    holder.signature.setText("");
                }
            } else {
                holder.signature.setText("");
            }
        } else {
            holder.signature.setText("");
        }

        // The follow button appears only for a non-blank attention type when userId equals
        // ownerId; otherwise it is hidden. userId must be non-null or equals throws.
        if (careList.get(position) != null && careList.get(position).getAttentionType() != null) {
            if (!(StringUtils2.blankIfInvalid(careList.get(position).getAttentionType()).length() == 0)) {

                if (userId.equals(ownerId)) {
                    holder.focusLayout.setVisibility(View.VISIBLE);
                    String attentionState = careList.get(position).getAttentionType();
                    // state is filled only on the first bind and never overwritten here, so it
                    // keeps the original attention type. The follow handler reads it later: a row
                    // first bound as "3" keeps state "3", an unfollow sets attentionType to "2",
                    // and a later follow restores "3" and the mutual label.
                    if (careList.get(position).getState() == null) {
                        careList.get(position).setState(attentionState);
                    }
                    // Only sets the label and background; the click handler for each type is
                    // attached in the chain below.
                    if (attentionState.equals("1")) {
                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape);
                        holder.focusText.setText("取消关注");
                    } else if (attentionState.equals("2")) {
                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                        holder.focusText.setText("关注");
                    } else if (attentionState.equals("3")) {
                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape);
                        holder.focusText.setText("相互关注");
                    } else if (attentionState.equals("0")) {
                        // Type "0" removes any recycled listener and makes the button inert; the
                        // handler chain below has no "0" branch, so it stays that way.
                        holder.focusLayout.setOnClickListener(null);
                        holder.focusLayout.setClickable(false);
                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                        holder.focusText.setText("关注");
                    }

                    // Types "1" and "3" get an unfollow handler and type "2" gets a follow
                    // handler.
                    if (attentionState.equals("1")) {
                        // 取消关注
                        holder.focusLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null or blank anchor id shows a toast and sends no request.
                                if (careList.get(position).getAnchorid() != null) {
                                    if (!(StringUtils2.blankIfInvalid(careList.get(position).getAnchorid()).length() == 0)) {
                                        String anchorid = careList.get(position).getAnchorid();
                                        // The request is asynchronous; the row may have been
                                        // rebound by the time the callback runs, but it still
                                        // writes to the entry at the captured position.
                                        attentionService.cancelAttention(userId, anchorid, new Callback() {
                                            @Override
                                            public void success(Object o, Response response) {
                                                // The response body is cast to ErrorMessage, so the
                                                // service must return that type.
                                                handleResult((ErrorMessage) o, response);
                                            }

                                            public void handleResult(ErrorMessage errorMessage, Response response) {
                                                if (errorMessage != null && errorMessage.getState() != null) {
                                                    // Only a state of "200" counts as success; any other
                                                    // state, or a null body, shows nothing and changes
                                                    // nothing.
                                                    if ("200".equals(errorMessage.getState())) {
                                                        // 取消关注
                                                        ToastUtil.show((Activity) context, "取消关注成功", 1000L);
                                                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                                                        holder.focusText.setText("关注");
                                                        // Writing "2" into the model matters more than the
                                                        // direct view updates: notifyDataSetChanged rebinds
                                                        // every row, and the rebind attaches the follow
                                                        // handler for type "2".
                                                        careList.get(position).setAttentionType("2");
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // The failure toast tells a missing network apart
                                                // from any other request failure.
                                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                                    ToastUtil.show((Activity) context, "网络不给力，请检查网络设置！", 1000L);
                                                } else {
                                                    ToastUtil.show((Activity) context, "取消关注失败！", 1000L);
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtil.show((Activity) context, "該用戶無主播ID，此操作無效！", 1000L);
                                    }
                                } else {
                                    ToastUtil.show((Activity) context, "該用戶無主播ID，此操作無效！", 1000L);
                                }
                            }
                        });

                    } else if (attentionState.equals("3")) {
                        // 取消关注
                        holder.focusLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as the type "1" handler, with an extra null check on
                                // the entry itself.
                                if (careList.get(position) != null && careList.get(position).getAnchorid() != null) {
                                    if (!(StringUtils2.blankIfInvalid(careList.get(position).getAnchorid()).length() == 0)) {
                                        String anchorid = careList.get(position).getAnchorid();
                                        attentionService.cancelAttention(userId, anchorid, new Callback() {
                                            @Override
                                            public void success(Object o, Response response) {
                                                handleResult((ErrorMessage) o, response);
                                            }

                                            public void handleResult(ErrorMessage errorMessage, Response response) {
                                                if (errorMessage != null && errorMessage.getState() != null) {
                                                    if ("200".equals(errorMessage.getState())) {
                                                        // 取消关注
                                                        ToastUtil.show((Activity) context, "取消关注成功", 1000L);
                                                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                                                        holder.focusText.setText("关注");
                                                        careList.get(position).setAttentionType("2");
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                                    ToastUtil.show((Activity) context, "网络不给力，请检查网络设置！", 1000L);
                                                } else {
                                                    ToastUtil.show((Activity) context, "取消关注失败！", 1000L);
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtil.show((Activity) context, "該用戶無主播ID，此操作無效！", 1000L);
                                    }
                                } else {
                                    ToastUtil.show((Activity) context, "該用戶無主播ID，此操作無效！", 1000L);
                                }
                            }
                        });
                    } else if (attentionState.equals("2")) {
                        // 关注
                        holder.focusLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (careList.get(position) != null && careList.get(position).getAnchorid() != null) {
                                    if (!(StringUtils2.blankIfInvalid(careList.get(position).getAnchorid()).length() == 0)) {
                                        String anchorid = careList.get(position).getAnchorid();
                                        // Follows the anchor using the same userId and anchor id
                                        // pair as the unfollow requests.
                                        attentionService.attentionAnchor(userId, anchorid, new Callback() {
                                            @Override
                                            public void success(Object o, Response response) {
                                                handleResult((ErrorMessage) o, response);
                                            }

                                            public void handleResult(ErrorMessage errorMessage, Response response) {
                                                if (errorMessage != null && errorMessage.getState() != null) {
                                                    if ("200".equals(errorMessage.getState())) {
                                                        // 关注成功
                                                        ToastUtil.show((Activity) context, "关注成功", 1000L);
                                                        holder.focusLayout.setBackgroundResource(R.drawable.focus_button_selected_shape);
                                                        // state was set on first bind, so it is non-null for
                                                        // rows bound here. If state is neither "1" nor "3"
                                                        // (for example a row first bound as "2"),
                                                        // attentionType stays "2", and the rebind shows the
                                                        // follow button again after the success toast.
                                                        if (careList.get(position).getState().equals("1")) {
                                                            holder.focusText.setText("取消关注");
                                                            careList.get(position).setAttentionType("1");
                                                        } else if (careList.get(position).getState().equals("3")) {
                                                            holder.focusText.setText("相互关注");
                                                            careList.get(position).setAttentionType("3");
                                                        }
                                                        // Rebinding all rows attaches the unfollow handler
                                                        // for the new type "1" or "3".
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // Same network check as the unfollow failure path,
                                                // with a follow-specific message.
                                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                                    ToastUtil.show((Activity) context, "网络不给力，请检查网络设置！", 1000L);
                                                } else {
                                                    ToastUtil.show((Activity) context, "关注失败！", 1000L);
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtil.show((Activity) context, "該用戶無主播ID，此操作無效！", 1000L);
                                    }
                                } else {
                                    ToastUtil.show((Activity) context, "該用戶無主播ID，此操作無效！", 1000L);
                                }
                            }
                        });
                    }
                } else {
                    holder.focusLayout.setVisibility(View.GONE);
                }
            } else {
                holder.focusLayout.setVisibility(View.GONE);
            }
        } else {
            holder.focusLayout.setVisibility(View.GONE);
        }

        // The listener must be set before rows are bound; rows bound earlier get no item click
        // until they rebind. A recycled row keeps its old item listener when none is set.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnCareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CareViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params are resolved.
        View view = inflater.inflate(R.layout.list_item_care, parent, false);

        return new CareViewHolder(view);
    }

    /**
     * Receives the adapter position captured at bind time, not a live lookup.
     */
    public interface OnCareItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds each child view once per inflated row so that binding does no view lookups.
     */
    class CareViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        RelativeLayout focusLayout;
        TextView signature;
        ImageView genderIcon;
        TextView levelText;
        TextView focusText;

        public CareViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_care_profile_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_carename);
            focusLayout = (RelativeLayout) itemView.findViewById(R.id.rl_care);
            signature = (TextView) itemView.findViewById(R.id.tv_sentiment);       // 心情
            genderIcon = (ImageView) itemView.findViewById(R.id.Iv_sex);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            focusText = (TextView) itemView.findViewById(R.id.Tv_focus_textview);
        }
    }
}
