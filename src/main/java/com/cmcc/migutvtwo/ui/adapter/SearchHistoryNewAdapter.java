/*
 * Lists past search strings held by the base adapter, one text row each. onBindViewHolder reads
 * the string with getItem and puts it on the row's text view, and every row's container shares the
 * single itemClickListener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class SearchHistoryNewAdapter extends BaseRecyclerAdapter<String> {
    View.OnClickListener itemClickListener;

    public SearchHistoryNewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_search_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder hodler = (Holder) holder;
        String text = getItem(position);
        hodler.search_list_history_tg.setText(text);
        // The listener is read at bind time, so setItemClickListener has to be called before rows
        // are bound; rows bound earlier get null and stay unclickable until rebound. No tag is
        // set, so the listener receives only the clicked container.
        hodler.search_relat.setOnClickListener(itemClickListener);

    }
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_list_history_tg)
        TextView search_list_history_tg;
        @Bind(R.id.search_relat)
        RelativeLayout search_relat;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
