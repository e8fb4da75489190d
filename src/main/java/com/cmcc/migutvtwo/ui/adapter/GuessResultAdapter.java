/*
 * Shows guess results as rows that expand and collapse. Each bean's loadMore flag decides whether
 * its extra section is shown. Binding stores the bean as a tag on the base info view. The one
 * shared click listener reads that tag to flip the flag and redraw. The flag lives in the bean, so
 * it survives holder recycling.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.GuessResultBean;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;

public class GuessResultAdapter extends BaseRecyclerAdapter<GuessResultBean> implements View.OnClickListener {

    public GuessResultAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_guess_result, parent, false);
        GuessResultViewHolder holder = new GuessResultViewHolder(view);
        // The listener is attached once per holder; the tag set in each bind tells it which bean
        // the row currently shows.
        holder.llBaseInfo.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        GuessResultViewHolder holder = (GuessResultViewHolder) v;
        GuessResultBean guessResultBean = getItem(position);
        // A null item clears the tag so a later click on this row does nothing.
        if (guessResultBean != null) {
            holder.llBaseInfo.setTag(R.id.key_data_1, guessResultBean);
            if (guessResultBean.isLoadMore()) {
                // Expanded: up arrow, return text hidden, extra section shown.
                holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.sso_up));
                holder.tvReturn.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.VISIBLE);
            } else {
                // Collapsed: down arrow and extra section hidden. The return text ends up visible
                // because the second call wins.
                holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.sso_down));
                holder.tvReturn.setVisibility(View.GONE);
                holder.tvReturn.setVisibility(View.VISIBLE);
                holder.llLoadMore.setVisibility(View.GONE);
            }
        } else {
            holder.llBaseInfo.setTag(R.id.key_data_1, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the base info view is handled; clicks from other ids fall through.
        switch (v.getId()) {
            case R.id.ll_base_info:
                if (v.getTag(R.id.key_data_1) != null) {
                    GuessResultBean guessResultBean = (GuessResultBean) v.getTag(R.id.key_data_1);
                    // Flips the bean's flag; each click alternates between expanded and collapsed.
                    if (guessResultBean.isLoadMore()) {
                        guessResultBean.setLoadMore(false);
                    } else {
                        guessResultBean.setLoadMore(true);
                    }
                    // Rebinds all rows so the arrow and the extra section follow the new flag.
                    notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Field types must match the row layout's views, since the generated binder casts to them.
     */
    public class GuessResultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_base_info)
        ImageView llBaseInfo;
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_return)
        TextView tvReturn;
        @Bind(R.id.ll_status)
        LinearLayout llStatus;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_guess_name)
        TextView tvGuessName;
        @Bind(R.id.tv_guess_peilv)
        TextView tvGuessPeilv;
        @Bind(R.id.tv_guess_return)
        TextView tvGuessReturn;
        @Bind(R.id.tv_guess_return_data)
        TextView tvGuessReturnData;
        @Bind(R.id.ll_load_more)
        LinearLayout llLoadMore;

        public GuessResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
