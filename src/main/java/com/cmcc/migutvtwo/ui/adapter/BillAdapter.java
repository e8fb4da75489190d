/*
 * Shows asset-change rows from a list that the page hands over and keeps by reference. updateData
 * swaps the list and type but does not notify, so the page calls refresh afterwards. removeItem
 * deletes from that same shared list and animates the removal. Tap and delete events reach the
 * page only if its context implements OnBillItemListener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.AssetDetailBean;

import java.util.List;

/**
 * Rows of the bill page: what changed, when and by how much, in diamonds (type "1") or beans.
 * A tap and the delete button go to the context, which is the page's OnBillItemListener.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.Holder> {

    public interface OnBillItemListener {
        void onItemClick(View v, int position);

        void onItemDelete(View v, int position);
    }

    private final Context context;
    private List<AssetDetailBean.DataBean> data;
    private String type;

    public BillAdapter(Context context, List<AssetDetailBean.DataBean> data, String userId, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    /**
     * Does not notify the RecyclerView; call refresh so the new rows show.
     */
    public void updateData(List<AssetDetailBean.DataBean> data, String type) {
        this.data = data;
        this.type = type;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list are ignored. The removal changes the caller's list itself, since
     * the adapter holds no copy.
     */
    public void removeItem(int position) {
        if (data != null && position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AssetDetailBean.DataBean bean = data.get(position);
        // Falls back to the change type when params1 is empty or null.
        holder.title.setText(TextUtils.isEmpty(bean.getParams1()) ? bean.getChangeType() : bean.getParams1());
        holder.time.setText(bean.getChangeTime());
        // For example, type "1" with an income of 10 shows "10" followed by the diamond unit; any
        // other type gets the bean unit.
        holder.amount.setText(bean.getAssetInclome() + context.getString("1".equals(type) ? R.string.type_zuan : R.string.type_dou));
        // If the context does not implement the listener, the rows get no click handlers at all.
        if (context instanceof OnBillItemListener) {
            final OnBillItemListener listener = (OnBillItemListener) context;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time so it stays right after earlier removals;
                    // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemDelete(v, holder.getAdapterPosition());
                }
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView amount;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_bill_title);
            time = (TextView) itemView.findViewById(R.id.tv_bill_time);
            amount = (TextView) itemView.findViewById(R.id.tv_bill_amount);
            delete = (TextView) itemView.findViewById(R.id.tv_bill_delete);
        }
    }
}
