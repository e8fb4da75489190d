/*
 * Binds room controllers into rows, each showing an avatar, a nickname, a level badge and an
 * operation button. The hosting view supplies the list and two click listeners. Each bind chooses
 * between the listeners by the person's isController flag. A listener finds its person through the
 * button's tag, so the row's position is never needed.
 */
package com.cmcc.migutvtwo.ui.widget.controllerview.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows of a room's controllers. Each row's button carries its PersonInfo as tag. A row in the
 * added state (isController 1) gets the add listener, a row already removed (0) the remove
 * listener; MyControllersView's listeners then toggle the state.
 */
public class MyControllersAdapter extends RecyclerView.Adapter<MyControllersAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * May be null, which shows as an empty list. setData swaps the reference without copying, so
     * later edits to the caller's list show after the next notify.
     */
    private List<PersonInfoResponse.PersonInfo> data;
    private View.OnClickListener removeClickListener;
    private View.OnClickListener addClickListener;

    public MyControllersAdapter(Context context, List<PersonInfoResponse.PersonInfo> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(List<PersonInfoResponse.PersonInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Listeners are read at bind time. Set them before rows bind, or call setData again so that
     * rows already bound pick up the new listener.
     */
    public void setRemoveClickListener(View.OnClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.list_item_personinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PersonInfoResponse.PersonInfo person = data.get(position);
        // A recycled row would otherwise keep the previous person's picture, which is why the
        // image is cleared when there is no cover.
        if (!TextUtils.isEmpty(person.getAnchorCover())) {
            holder.avatar.setImageURI(Uri.parse(person.getAnchorCover()));
        } else {
            holder.avatar.setImageURI((Uri) null);
        }
        // An empty nickname shows the fallback text in place of a blank name.
        holder.name.setText(TextUtils.isEmpty(person.getUserNick()) ? "未知" : person.getUserNick());
        // An empty level becomes "0" so that parseInt on the next line gets a number. Any
        // non-empty level must be a whole number in text.
        holder.level.setText(TextUtils.isEmpty(person.getLevel()) ? "0" : person.getLevel());
        // The badge drawable comes from ScreenUtils2 for that level number, which is read back
        // from the text just set.
        holder.level.setBackgroundResource(ScreenUtils2.getLevelIcon(Integer.parseInt(holder.level.getText().toString())));
        // The click listeners read the person from this tag.
        holder.op.setTag(person);
        // isController 1 gets the cancel label, the cancel background and addClickListener. Any
        // other value, 0 included, gets the add label and removeClickListener.
        if (person.getIsController() == 1) {
            holder.op.setText("取消场控");
            holder.op.setBackgroundResource(R.drawable.btn_cancel_controller);
            holder.op.setOnClickListener(addClickListener);
        } else {
            holder.op.setText("设为场控");
            holder.op.setBackgroundResource(R.drawable.btn_add_controller);
            holder.op.setOnClickListener(removeClickListener);
        }
    }

    /**
     * Holds the four child views of list_item_personinfo so that binding does no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final TextView name;
        final TextView level;
        final TextView op;

        Holder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_avatar_anchor);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            level = (TextView) itemView.findViewById(R.id.tv_level);
            op = (TextView) itemView.findViewById(R.id.tv_op);
        }
    }
}
