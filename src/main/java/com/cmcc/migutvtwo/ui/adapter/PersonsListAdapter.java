/*
 * Shows a list of fan records as rows with an avatar, a shortened nickname, a sex icon, a level
 * badge and an action button that either grants or revokes controller status. The adapter keeps
 * the caller's list without copying it, so getItemCount and bindHolder always read its current
 * contents. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which
 * inflate the row layout and fill it from the person at that position. Click handling is left to
 * two listeners supplied from outside, and the row's person reaches them as the button's tag.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.FansListBean;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PersonsListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FansListBean.Data> persons;
    private LayoutInflater inflater;
    private View.OnClickListener addClickListener;
    private View.OnClickListener cancelClickListener;
    private int avatarWidth = 0;
    private int avatarHeight = 0;
    public PersonsListAdapter(Context context, List<FansListBean.Data> persons) {
        this.context = context;
        this.persons = persons;
        // Both avatar dimensions are 45 dp converted to pixels once here, then reused as the
        // requested size for every avatar load.
        avatarWidth = avatarHeight = DensityUtil.dpToPx(context, 45.0F);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
    /**
     * Cuts text longer than max to its first max - 1 characters plus an ellipsis. For example,
     * ellipsize("abcdefg", 5) returns "abcd...", while a five-character text comes back unchanged.
     */
    public String ellipsize(String text, int max) {

        if (text.length() > max)
            return text.substring(0, max - 1) + "...";
        return text;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder,position);
    }
    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
    public void bindHolder(MyViewHolder holder,int position) {
        FansListBean.Data person = persons.get(position);
        if (person != null) {
            // A non-empty face path is loaded with a tag. An empty one still goes through a
            // resized load with an empty URI, so the avatar view gets a URI even for a person with
            // no picture.
            if(!TextUtils.isEmpty(person.getFacepath())){
                ImageUtils2.loadDraweeImageWithTag(holder.sdvLiveAvatarAnchor, Uri.parse(person.getFacepath()), avatarWidth, avatarHeight, "createCintroller");
            }else
                ImageUtils2.loadDraweeImageResized(holder.sdvLiveAvatarAnchor, Uri.parse(""), avatarWidth, avatarHeight);
            if(holder.tvName != null){
                if(!TextUtils.isEmpty(person.getNick())){
                    // Nicknames are capped at five characters, counting the ellipsis, and empty
                    // ones get a fixed placeholder text.
                    holder.tvName.setText(ellipsize(person.getNick(),5));
                }else
                    holder.tvName.setText("未知");
            }
            // Sex code "0" picks the women icon and "1" the men icon. Any other value, including
            // null, hides the icon.
            if("0".equals(person.getUserSex())){
                holder.ivSex.setImageDrawable(holder.ivSex.getResources().getDrawable(R.drawable.ic_live_women));
                holder.ivSex.setVisibility(View.VISIBLE);
            }else if("1".equals(person.getUserSex())){
                holder.ivSex.setImageDrawable(holder.ivSex.getResources().getDrawable(R.drawable.ic_live_men));
                holder.ivSex.setVisibility(View.VISIBLE);
            }else{
                holder.ivSex.setVisibility(View.GONE);
            }
            // A level that is not a whole number leaves level at 0, so the badge gets the level-0
            // icon while the text still shows the raw string. For "12", the icon comes from
            // getLevelIcon(12) and the text is "12".
            if(!TextUtils.isEmpty(person.getUserLevel())){
                int level = 0;
                try{
                    level = Integer.valueOf(person.getUserLevel());
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
                int levelIcon = ScreenUtils2.getLevelIcon(level);
                holder.tvLevel.setBackgroundDrawable(holder.tvLevel.getResources().getDrawable(levelIcon));
                holder.tvLevel.setText(person.getUserLevel());
            }else{
                int levelIcon = ScreenUtils2.getLevelIcon(0);
                holder.tvLevel.setBackgroundDrawable(holder.tvLevel.getResources().getDrawable(levelIcon));
                holder.tvLevel.setText("0");
            }
            //赋值view
            holder.tvOp.setTag(person);
            // The tag set just above lets either listener read the clicked person from the view. A
            // controller (flag 1) gets the cancel text, the cancel background and
            // cancelClickListener, and every other flag value gets the add text, the add
            // background and addClickListener. A listener is attached only if it has been set.
            if(person.getIsController() == 1){
                holder.tvOp.setText("取消场控");
                holder.tvOp.setBackground(holder.tvOp.getResources().getDrawable(R.drawable.btn_cancel_controller));
                if(cancelClickListener != null)
                    holder.tvOp.setOnClickListener(cancelClickListener);
            }else{
                holder.tvOp.setText("设为场控");
                holder.tvOp.setBackground(holder.tvOp.getResources().getDrawable(R.drawable.btn_add_controller));
                if(addClickListener != null)
                    holder.tvOp.setOnClickListener(addClickListener);
            }

        }
    }
    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }
    /**
     * Inflates the person row without attaching it to parent, because RecyclerView attaches rows
     * itself. viewType is not used.
     */
    public MyViewHolder createHolder(ViewGroup parent,int viewType){
        View view = inflater.inflate(R.layout.list_item_personinfo, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.sdv_live_avatar_anchor)
        SimpleDraweeView sdvLiveAvatarAnchor;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_sex)
        ImageButton ivSex;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.tv_op)
        TextView tvOp;
        @Bind(R.id.view_line)
        View viewLine;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
