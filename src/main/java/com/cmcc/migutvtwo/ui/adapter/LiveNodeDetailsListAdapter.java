/*
 * Shows LiveNodeDetail_New.BodyBean groups as single rows, each with a title whose colour follows
 * isSel and an optional icon. The adapter does not handle row clicks itself. Each click reports
 * the bound position to the registered NodeClickListener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class LiveNodeDetailsListAdapter extends BaseRecyclerAdapter
        <LiveNodeDetail_New.BodyBean> {
    public LiveNodeDetailsListAdapter(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context field inherited from BaseRecyclerAdapter; every row uses
        // list_item_live_node, whatever the view type.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_live_node, parent, false);
        return new LiveProgramViewHolder(view);
    }

    /**
     * Starts at 0 and is not assigned in this class; the icon branch in onBindViewHolder runs only
     * while it holds -1.
     */
    protected int selectedIndex;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LiveProgramViewHolder viewHolder = (LiveProgramViewHolder) holder;
        LiveNodeDetail_New.BodyBean programs = getItem(position);
        if (programs != null) {
            // With selectedIndex -1, position 0 shows ic_tv, position 5 shows ic_fm and every
            // other position hides the icon; with any other value live_img is left as it was.
            if (selectedIndex == -1) {
                if (position == 0) {
                    viewHolder.live_img.setVisibility(View.VISIBLE);
                    viewHolder.live_img.setImageResource(R.drawable.ic_tv);
                } else if (position == 5) {
                    viewHolder.live_img.setVisibility(View.VISIBLE);
                    viewHolder.live_img.setImageResource(R.drawable.ic_fm);
                } else {
                    viewHolder.live_img.setVisibility(View.GONE);
                }
            }
            viewHolder.tvLiveTitle.setText(programs.getGroupTitle());

            // Unselected titles are black and a selected one uses live_yellow_color; both branches
            // set the colour, so a recycled row never keeps a stale one.
            if(!programs.isSel()){
                viewHolder.tvLiveTitle.setTextColor(Color.BLACK);
            }else {
                viewHolder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.live_yellow_color));
            }
            viewHolder.liveProgramRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nodeListener != null) {
                        // Reports the position captured when the row was bound; the adapter does
                        // not change any selection state itself.
                        nodeListener.onNodeClick(position);
                    }
                }
            });
        }
    }
    /**
     * Null until setNodeClickListener is called; clicks before that are ignored.
     */
    protected NodeClickListener nodeListener;

    public void setNodeClickListener(NodeClickListener listener) {
        nodeListener = listener;
    }

    public interface NodeClickListener {
        void onNodeClick(int position);
    }

    public class LiveProgramViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;
        @Bind(R.id.live_img)
        ImageView live_img;

        public LiveProgramViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
