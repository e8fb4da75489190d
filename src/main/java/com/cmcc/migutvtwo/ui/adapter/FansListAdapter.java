/*
 * Shows a list of fans or followed users in a RecyclerView. Each row has an avatar, nickname,
 * gender icon, level, signature, and a follow button whose look and click action depend on the
 * entry's attention flag. Tapping the button calls LiveUserApi.cancelAttention or attentionAnchor
 * with the stored userId and the entry's anchor id. The result comes back asynchronously through a
 * Retrofit Callback. When the reply state is "200", the callback rewrites the entry's flag and
 * calls notifyDataSetChanged, so bindItem runs again and rebuilds the button from the new flag.
 * The toasts cast the Context to Activity, so the adapter needs an Activity context.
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
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.FansListBean;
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

public class FansListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held by reference: follow and unfollow results write new flags into its entries,
     * and getItemCount reads its size on every call.
     */
    private List<FansListBean.Data> items;
    private FansClickListener listener;
    private LayoutInflater inflater;
    private LiveUserApi api;
    /**
     * This user id is sent as the acting user in every follow and unfollow request.
     */
    private String userId;
    public interface FansClickListener{
        public void onItemClick(int position);
    }

    public FansListAdapter(Context context, List<FansListBean.Data> items,String userId) {
        this.context = context;
        this.items = items;
        this.userId = userId;
        this.inflater = LayoutInflater.from(context);
        // The API service is built once per adapter, against UrlConfig.cltUrlBackup.
        api = ApiClient.createCachedService(UrlConfig.cltUrlBackup,LiveUserApi.class,context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because inflateViewHolder only ever returns a FansViewHolder.
        bindItem((FansViewHolder)holder,position);
    }

    public void bindItem(final FansViewHolder holder, final int position) {
        // The button and its label are reset to visible first, because a recycled holder may have
        // been hidden by an earlier row's user type or flag.
        holder.careLayout.setVisibility(View.VISIBLE);
        holder.focusText.setVisibility(View.VISIBLE);
        // A null entry, null path or blank path sets an empty Uri, which replaces any avatar left
        // in a recycled holder.
        if (items.get(position) != null && items.get(position).getFacepath() != null ) {
            if(StringUtils2.blankIfInvalid(items.get(position).getFacepath()).length()!=0){
                holder.avatar.setImageURI(Uri.parse(items.get(position).getFacepath()));
            }else{
                holder.avatar.setImageURI(Uri.parse(""));
            }
        } else {
            holder.avatar.setImageURI(Uri.parse(""));
        }
        if (items.get(position) != null && items.get(position).getNick() != null) {
            if(StringUtils2.blankIfInvalid(items.get(position).getNick()).length()!=0){
                String nickName = items.get(position).getNick();
                // Nicknames longer than 7 characters show their first 7 characters plus "...". For
                // example, a 9-character name shows as 10 characters.
                if(nickName.length() > 7){
                    String subNickName = nickName.substring(0,7)+"...";
                    holder.nameText.setText(subNickName);
                }else{
                    holder.nameText.setText(nickName);
                }
            }else{
                holder.nameText.setText("");
            }
        } else {
            holder.nameText.setText("");
        }
        // "1" and "0" pick the two gender icons. Any other value, or a null entry or value, hides
        // the icon.
        if (items.get(position) != null && items.get(position).getUserSex() != null) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            String gender = items.get(position).getUserSex();
            if (gender.equals("1")) {
                holder.sexIcon.setBackgroundResource(R.drawable.img_center_newmen);
            } else if (gender.equals("0")) {
                holder.sexIcon.setBackgroundResource(R.drawable.img_center_newwoman);
            }else{
                holder.sexIcon.setVisibility(View.GONE);
            }
        } else {
            holder.sexIcon.setVisibility(View.GONE);
        }
        if (items.get(position) != null && items.get(position).getUserLevel() != null ) {
            if (StringUtils2.blankIfInvalid(items.get(position).getUserLevel()).length()!= 0) {
                // A level that is not a whole number falls back to level 1, the same as a missing
                // or blank level.
                try {
                    int level = Integer.parseInt(items.get(position).getUserLevel());
                    holder.levelText.setText(items.get(position).getUserLevel());
                    Log.i("retrofit", " 粉丝等级  level = " + level);
                    holder.levelText.setBackgroundResource(ScreenUtils2.getLevelIcon(level));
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
        if (items.get(position) != null && items.get(position).getSignature() != null) {
            if(StringUtils2.blankIfInvalid(items.get(position).getSignature()).length()!=0){
                // The literal text "null" is treated like a missing signature and shows nothing.
                if(!"null".equals(items.get(position).getSignature())){
                    String signature = items.get(position).getSignature();
                    holder.signatureText.setText(signature);
                }else{
                    holder.signatureText.setText("");
                }
            }else{
                holder.signatureText.setText("");
            }
        } else {
            holder.signatureText.setText("");
        }
        if (items.get(position) != null && items.get(position).getUserType()!= null) {
            if(StringUtils2.blankIfInvalid(items.get(position).getUserType()).length()!=0){
                // Only user type "1" keeps the follow button visible. The attention-flag step
                // below can still hide it.
                if("1".equals(items.get(position).getUserType())){
                    holder.careLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.careLayout.setVisibility(View.GONE);
                }
            }else{
                holder.careLayout.setVisibility(View.GONE);
            }
        } else {
            holder.careLayout.setVisibility(View.GONE);
        }
        if (items.get(position) != null && items.get(position).getUserAttFlag()!= null) {
            if(StringUtils2.blankIfInvalid(items.get(position).getUserAttFlag()).length()!=0){
                String state = items.get(position).getUserAttFlag();
                // The flag is copied into the entry's state only while state is null or empty, so
                // state keeps the first flag seen. Later flag changes made by the callbacks do not
                // overwrite it.
                if (items.get(position).getState() == null || "".equals(items.get(position).getState())) {
                    items.get(position).setState(state);
                }
                // Flag "1" shows the selected button with "取消关注" and "2" shows the unselected
                // button with "关注". "3" shows the selected button with "相互关注", and "0" hides both
                // the button and its label.
                if (state.equals("1")) {
                    holder.careLayout.setBackgroundResource(R.drawable.focus_button_selected_shape);
                    holder.focusText.setText("取消关注");
                } else if (state.equals("2")) {
                    holder.careLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                    holder.focusText.setText("关注");

                } else if (state.equals("3")) {
                    holder.careLayout.setBackgroundResource(R.drawable.focus_button_selected_shape);
                    holder.focusText.setText("相互关注");
                } else if (state.equals("0")) {
                    holder.careLayout.setVisibility(View.GONE);
                    holder.focusText.setVisibility(View.GONE);
                }
                // Flags "1" and "3" both attach the unfollow action and "2" attaches the follow
                // action. Other values attach no new handler.
                if (state.equals("1")) {
                    holder.careLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A null or blank anchor id shows a toast and sends no request.
                            if (items.get(position).getAnchordId() != null) {
                                if(StringUtils2.blankIfInvalid(items.get(position).getAnchordId()).length()!=0){
                                    String anchorId = items.get(position).getAnchordId();
                                    // The request is asynchronous. The holder and position
                                    // captured at bind time are the ones the callback updates when
                                    // the reply arrives.
                                    api.cancelAttention(userId, anchorId, new Callback<ErrorMessage>() {
                                        @Override
                                        public void success(ErrorMessage s, Response response) {
                                            handleResponse(s,response);
                                        }
                                        public void handleResponse(ErrorMessage s, Response response) {
                                            if(s!=null){
                                                if(s.getState()!=null){
                                                    // Only a reply whose state is "200" counts as
                                                    // success. A null reply, a null state or any other
                                                    // state changes nothing and shows no toast.
                                                    if ("200".equals(s.getState())) {
                                                        ToastUtil.showToast((Activity) context,
                                                                "取消关注成功", 1000L);
                                                        //状态变成未关注
                                                        holder.careLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                                                        holder.focusText.setText("关注");
                                                        // Setting the flag to "2" before
                                                        // notifyDataSetChanged makes the rebind show the
                                                        // follow label and attach the follow action.
                                                        items.get(position).setUserAttFlag("2");
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // The failure toast depends on NetworkUtils: a
                                            // network-unavailable message when there is no
                                            // network, otherwise an operation-failed message.
                                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                                ToastUtil.showToast((Activity) context,
                                                        "网络不给力，请检查网络设置！", 1000L);
                                            } else {
                                                ToastUtil.showToast((Activity) context,
                                                        "取消关注失败！", 1000L);
                                            }

                                        }

                                    });
                                } else {
                                    ToastUtil.showToast((Activity) context,
                                            "該用戶無主播ID，此操作無效！", 1000L);
                                }
                            } else {
                                ToastUtil.showToast((Activity) context,
                                        "該用戶無主播ID，此操作無效！", 1000L);
                            }
                        }
                    });
                } else if (state.equals("3")) {
                    // A mutual follow is cancelled through the same cancelAttention request as a
                    // plain follow, and success moves the entry to flag "2".
                    holder.careLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (items.get(position).getAnchordId() != null) {
                                if(StringUtils2.blankIfInvalid(items.get(position).getAnchordId()).length() != 0){
                                    String anchorId = items.get(position).getAnchordId();
                                    api.cancelAttention(userId, anchorId, new Callback<ErrorMessage>() {

                                        @Override
                                        public void success(ErrorMessage s, Response response) {
                                            handleResponse(s,response);
                                        }

                                        public void handleResponse(ErrorMessage s, Response response) {
                                            if(s!=null){
                                                if(s.getState()!=null){
                                                    if ("200".equals(s.getState())) {
                                                        //状态变成未关注
                                                        ToastUtil.showToast((Activity) context,
                                                                "取消关注成功", 1000L);
                                                        holder.careLayout.setBackgroundResource(R.drawable.focus_button_selected_shape0);
                                                        holder.focusText.setText("关注");
                                                        items.get(position).setUserAttFlag("2");
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                                ToastUtil.showToast((Activity) context,
                                                        "网络不给力，请检查网络设置！", 1000L);
                                            } else {
                                                ToastUtil.showToast((Activity) context,
                                                        "取消关注失败！", 1000L);
                                            }

                                        }

                                    });
                                } else {
                                    ToastUtil.showToast((Activity) context,
                                            "該用戶無主播ID，此操作無效！", 1000L);
                                }
                            } else {
                                ToastUtil.showToast((Activity) context,
                                        "該用戶無主播ID，此操作無效！", 1000L);
                            }
                        }
                    });
                }
                else if (state.equals("2")) {
                    holder.careLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Unlike the unfollow handlers, this handler also checks that the
                            // entry itself is non-null before reading its anchor id.
                            if (items.get(position) != null && items.get(position).getAnchordId() != null) {
                                if(StringUtils2.blankIfInvalid(items.get(position).getAnchordId()).length()!=0){
                                    String anchorId = items.get(position).getAnchordId();
                                    api.attentionAnchor(userId, anchorId, new Callback<ErrorMessage>() {
                                        @Override
                                        public void success(ErrorMessage s, Response response) {
                                           handleResponse(s, response);
                                        }
                                        public void handleResponse(ErrorMessage s, Response response) {
                                            if(s!=null){
                                                if(s.getState()!= null){
                                                    // On success the flag becomes "1". The label is not
                                                    // set here; the rebind started by
                                                    // notifyDataSetChanged shows the unfollow text and
                                                    // attaches the unfollow action.
                                                    if("200".equals(s.getState())){
                                                        ToastUtil.showToast((Activity) context, "关注成功",
                                                                1000L);
                                                        holder.careLayout.setBackgroundResource(R.drawable.focus_button_selected_shape);
                                                        items.get(position).setUserAttFlag("1");
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                                ToastUtil.showToast((Activity) context,
                                                        "网络不给力，请检查网络设置！", 1000L);
                                            } else {
                                                ToastUtil.showToast((Activity) context, "关注失败！",
                                                        1000L);
                                            }
                                        }

                                    });
                                }else {
                                    ToastUtil.showToast((Activity) context,
                                            "該用戶無主播ID，此操作無效！", 1000L);
                                }

                            } else {
                                ToastUtil.showToast((Activity) context,
                                        "該用戶無主播ID，此操作無效！", 1000L);
                            }
                        }
                    });
                }

            }else{
                // A blank attention flag hides the button, the same as a missing flag below.
                holder.careLayout.setVisibility(View.GONE);
            }
        } else {
            holder.careLayout.setVisibility(View.GONE);
        }

        // The row click passes the position captured when this row was bound. It is only attached
        // if a listener was set before binding.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    listener.onItemClick(position);
                }
            });
        }

    }

    public void setOnItemClickListener(FansClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses list_item_care, and viewType is ignored.
     */
    public FansViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_care, parent, false);

        return new FansViewHolder(view);
    }

    /**
     * Holds the views of one list_item_care row. The signature is shown in the view with id
     * tv_sentiment.
     */
    class FansViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView avatar;
        TextView nameText;
        RelativeLayout careLayout;
        TextView signatureText;
        ImageView sexIcon;
        TextView levelText;
        TextView focusText;

        public FansViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_care_profile_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_carename);
            careLayout = (RelativeLayout) view.findViewById(R.id.rl_care);
            signatureText = (TextView) view.findViewById(R.id.tv_sentiment);
            sexIcon = (ImageView) view.findViewById(R.id.Iv_sex);
            levelText = (TextView) view.findViewById(R.id.tv_level);
            focusText = (TextView) view.findViewById(R.id.Tv_focus_textview);
        }
    }

}
