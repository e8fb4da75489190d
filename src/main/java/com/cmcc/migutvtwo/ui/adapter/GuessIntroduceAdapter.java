/*
 * Lists introduction strings as numbered rows. Each item's text is shown next to its one-based
 * position, and rows carry no click handling or other state.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class GuessIntroduceAdapter extends BaseRecyclerAdapter<String> {
    public GuessIntroduceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_jincai_introduce, parent, false);
        return new GuessIntroduceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GuessIntroduceViewHolder holder = (GuessIntroduceViewHolder) viewHolder;
        // The number is one-based; position 0 shows "1" and position 4 shows "5".
        holder.tvNumber.setText("" + (position + 1));
        holder.tvString.setText(getItem(position));
    }

    /**
     * Holds the number and text views, bound by ButterKnife when the row view is created.
     */
    class GuessIntroduceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_string)
        TextView tvString;

        public GuessIntroduceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
