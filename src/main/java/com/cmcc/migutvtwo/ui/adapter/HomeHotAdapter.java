/*
 * Lists "hot" home programs as single-title rows inflated from item_home_new_hot. Tapping a row
 * passes that row's HomeProgramItem to ProgramNavigator.openHomeProgram, which decides where to
 * navigate. The adapter keeps no state beyond the item list and context it inherits from
 * BaseRecyclerAdapter.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.ProgramNavigator;

public class HomeHotAdapter extends BaseRecyclerAdapter<HomeProgramItem> {

    protected HomeHotAdapter() {
        super(null);
    }

    class MusicViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.list_item)
        RelativeLayout layout;
        @Bind(R.id.fm_title)
        TextView fm_title;

        public MusicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_new_hot, parent, false);
        MusicViewHolder holder = new MusicViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {

        final MusicViewHolder holder = (MusicViewHolder) mHolder;
        // The item is captured as final for this bind, so the click opens the item the row showed
        // when it was bound, even if the list changes later.
        final HomeProgramItem item = items.get(position);
        if (holder.fm_title != null) {
            // A missing or empty title is shown as empty text rather than left over from a
            // recycled row.
            holder.fm_title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
        if (holder.layout != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgramNavigator.openHomeProgram(context, item);
                }
            });
        }
    }
}
