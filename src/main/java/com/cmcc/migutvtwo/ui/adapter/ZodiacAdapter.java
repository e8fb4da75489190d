/*
 * Lists Zodiac entries in a RecyclerView, each row showing the entry's text and a selection icon
 * that is visible only for selected entries. A ZodiacClickListener set through setClickListener
 * receives taps on a row's label along with its adapter position.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.Zodiac;

import java.util.List;

/**
 * Description: 个人信息星座adapter
 */
public class ZodiacAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Zodiac> items;
    private ZodiacClickListener clickListener;

    public ZodiacAdapter(List<Zodiac> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZodiacItemHolder(LayoutInflater.from(context).inflate(R.layout.userinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (items != null) {
            final Zodiac item = items.get(position);
            final ZodiacItemHolder itemHolder = (ZodiacItemHolder) holder;

            if (itemHolder != null) {
                itemHolder.label.setText(item.getText());
                // Both visibility branches are needed because holders are recycled and could
                // otherwise keep the icon from another row.
                if (item != null && item.isSelected()) {
                    itemHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.selectedIcon.setVisibility(View.GONE);
                }
                // The listener is attached at bind time only if one is already set. A listener set
                // later reaches only rows bound after that, while earlier rows keep what they had.
                if (clickListener != null) {
                    itemHolder.label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the holder's position at tap time, so the reported index
                            // follows later insertions or removals.
                            int pos = itemHolder.getAdapterPosition();
                            clickListener.onItemClick(itemHolder.label, pos);
                        }
                    });
                }
            }
        }
    }

    public void setClickListener(ZodiacClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ZodiacClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Finds the label and icon once per holder, so binding only sets text, visibility and the
     * listener.
     */
    class ZodiacItemHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView selectedIcon;

        public ZodiacItemHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}
