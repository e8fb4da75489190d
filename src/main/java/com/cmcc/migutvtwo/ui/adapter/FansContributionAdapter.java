/*
 * Shows a ranked list of fan contribution entries in a RecyclerView, with one row per entry in the
 * shared list. onCreateViewHolder inflates item_fanscontribution and caches its views in a
 * ContributionViewHolder. onBindViewHolder casts the holder and hands it to bindItem, which fills
 * in the avatar, nickname, contribution count, gender icon and level. When a field is null or
 * blank, bindItem shows an empty or default value instead. Rows at positions 0 to 2 use the large
 * ranking layout with a medal icon, and later rows use the small layout with the rank number. An
 * item click listener set through setOnItemClickListener is only attached to rows bound after it
 * is set.
 */
package com.cmcc.migutvtwo.ui.adapter;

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
import com.cmcc.migutvtwo.bean.FansContributionBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.StringUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FansContributionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held by reference and getItemCount reads its size on every call, so whoever
     * changes the list must notify the adapter.
     */
    private List<FansContributionBean.Data> items;
    private LayoutInflater inflater;
    private ContributionClickListener listener;
    private String userId;
    private LiveUserApi api;
    public static interface ContributionClickListener{
        public void onItemClick(int position);
    }
    public FansContributionAdapter(Context context, List<FansContributionBean.Data> items,String userId ){
        this.context = context;
        this.items = items;
        this.userId = userId;
        inflater = LayoutInflater.from(this.context);
        api = ApiClient.createCachedService(UrlConfig.cltUrl,LiveUserApi.class,context);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ContributionViewHolder.
        bindItem((ContributionViewHolder)holder, position);
    }

    public void bindItem(final ContributionViewHolder holder, final int position) {
        // The follow button area is hidden on every row of this list.
        holder.careLayout.setVisibility(View.GONE);
        // The rank shown is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.rankingSmallText.setText(position + 1 + "");
        holder.rankingBigText.setText(position + 1 + "");
        // Both avatars get the same image, and the position check further down decides which one
        // is visible. A null entry, a null path, or a path that StringUtils2.blankIfInvalid turns
        // into an empty string all get an empty Uri, which replaces any image left in a recycled
        // holder.
        if (items.get(position) != null && items.get(position).getFacepath() != null) {
            if (StringUtils2.blankIfInvalid(items.get(position).getFacepath()).length() != 0) {
                holder.headBig.setImageURI(Uri.parse(items.get(position).getFacepath()));
                holder.headSmall.setImageURI(Uri.parse(items.get(position).getFacepath()));
            } else {
                holder.headBig.setImageURI(Uri.parse(""));
                holder.headSmall.setImageURI(Uri.parse(""));
            }
        } else {
            holder.headBig.setImageURI(Uri.parse(""));
            holder.headSmall.setImageURI(Uri.parse(""));
        }
        if (items.get(position) != null && items.get(position).getNick() != null) {
            if (StringUtils2.blankIfInvalid(items.get(position).getNick()).length() != 0) {
                String nickName = items.get(position).getNick();
                // Nicknames longer than 7 characters are cut. For example, a 10-character name
                // shows its first 7 characters followed by "...".
                if (nickName.length() > 7) {
                    String subNickName = nickName.substring(0, 7) + "...";

                    holder.nameText.setText(subNickName);

                } else {
                    holder.nameText.setText(nickName);
                }
            } else {
                holder.nameText.setText("");
            }
        } else {
            holder.nameText.setText("");
        }
        // The contribution label is always followed by a value; a null entry, null value or blank
        // value shows "0".
        if (items.get(position) != null && items.get(position).getT() != null) {
            if (StringUtils2.blankIfInvalid(items.get(position).getT()).length() != 0) {
                holder.sentimentText.setText("贡献咪票" + items.get(position).getT());
            } else {
                holder.sentimentText.setText("贡献咪票" + "0");
            }
        } else {
            holder.sentimentText.setText("贡献咪票" + "0");
        }
        // The icon is made visible first because a recycled holder may still be GONE from an
        // earlier row. "1" and "0" pick the two gender icons, and any other value hides the icon
        // again.
        if (items.get(position) != null && items.get(position).getGender() != null) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            String gender = items.get(position).getGender();
            if (gender.equals("1")) {
                holder.sexIcon.setBackgroundResource(R.drawable.img_center_newmen);
            } else if (gender.equals("0")) {
                holder.sexIcon.setBackgroundResource(R.drawable.img_center_newwoman);
            } else {
                holder.sexIcon.setVisibility(View.GONE);
            }
        } else {
            holder.sexIcon.setVisibility(View.GONE);
        }
        if (items.get(position) != null && items.get(position).getUserLevel() != null) {
            if (StringUtils2.blankIfInvalid(items.get(position).getUserLevel()).length() != 0) {
                // A level that is not a whole number falls back to level 1, like a missing or blank
                // level below.
                try {
                    // A whole-number level is shown as its original text, and its background comes
                    // from ScreenUtils2.getLevelIcon. For example, "12" shows "12" with the icon
                    // for level 12.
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
        // Each branch sets the visibility of both layouts and both avatars, so a recycled holder
        // never keeps the previous row's layout. The top three rows also hide the big rank text,
        // so they show only the medal icon.
        if (position == 0 || position == 1 || position == 2 ) {
            holder.rankingBigLayout.setVisibility(View.VISIBLE);
            holder.rankingSmallLayout.setVisibility(View.GONE);
            holder.headBig.setVisibility(View.VISIBLE);
            holder.headSmall.setVisibility(View.GONE);
            holder.rankingBigText.setVisibility(View.GONE);
        } else {
            holder.rankingBigLayout.setVisibility(View.GONE);
            holder.rankingSmallLayout.setVisibility(View.VISIBLE);
            holder.rankingSmallIcon.setVisibility(View.VISIBLE);
            holder.headBig.setVisibility(View.GONE);
            holder.headSmall.setVisibility(View.VISIBLE);
        }
        // The click handler captures the position this row was bound at.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    listener.onItemClick(position);
                }
            });
        }
        // Only positions 0 to 2 get a medal drawable; other rows do not need one because their big
        // ranking layout is hidden.
        if (position == 0) {
            holder.rankingBigIcon.setBackgroundResource(R.drawable.img_one);
        } else if (position == 1) {
            holder.rankingBigIcon.setBackgroundResource(R.drawable.img_two);
        } else if (position == 2) {
            holder.rankingBigIcon.setBackgroundResource(R.drawable.img_three);
        }

    }

    /**
     * This must be called before rows are bound, because bindItem only attaches the handler when
     * the listener is non-null.
     */
    public void setOnItemClickListener(ContributionClickListener listener){
        this.listener = listener;
    }

    public ContributionViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_fanscontribution, parent,
                false);
        return new ContributionViewHolder(view);
    }

    /**
     * Holds the views of one item_fanscontribution row, looked up once when the holder is created
     * so bindItem does not search the layout each time.
     */
    class ContributionViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView headBig;
        SimpleDraweeView headSmall;
        TextView nameText;
        /**
         * Always hidden by bindItem in this adapter.
         */
        RelativeLayout careLayout;
        RelativeLayout notCareLayout;
        RelativeLayout flLayout;
        TextView sentimentText;
        ImageView sexIcon;
        TextView levelText;
        TextView careText;
        RelativeLayout rankingBigLayout;
        RelativeLayout rankingSmallLayout;
        TextView rankingBigText;
        TextView rankingSmallText;
        ImageView rankingBigIcon;
        ImageView rankingSmallIcon;



        public ContributionViewHolder(View view) {
            super(view);
            headBig = (SimpleDraweeView) view.findViewById(R.id.sdv_head_big);
            headSmall = (SimpleDraweeView) view.findViewById(R.id.sdv_head_small);
            nameText = (TextView) view.findViewById(R.id.tv_carename);
            careLayout = (RelativeLayout) view.findViewById(R.id.rl_care);
            notCareLayout = (RelativeLayout) view.findViewById(R.id.rl_not_care);
            flLayout = (RelativeLayout) view.findViewById(R.id.fl_layout);
            rankingBigLayout = (RelativeLayout) view.findViewById(R.id.Rl_ranking_big);
            rankingSmallLayout = (RelativeLayout) view.findViewById(R.id.Rl_ranking_small);
            rankingBigIcon = (ImageView) view.findViewById(R.id.Iv_ranking_big);
            rankingSmallIcon = (ImageView) view.findViewById(R.id.Iv_ranking_small);
            rankingBigText = (TextView) view.findViewById(R.id.Tv_ranking_big);
            rankingSmallText = (TextView) view.findViewById(R.id.Tv_ranking_small);
            sentimentText = (TextView) view.findViewById(R.id.tv_sentiment);
            sexIcon = (ImageView) view.findViewById(R.id.Iv_sex);
            levelText = (TextView) view.findViewById(R.id.tv_level);
            careText = (TextView) view.findViewById(R.id.Tv_care);
        }
    }
}
