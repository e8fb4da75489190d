/*
 * Shows a list of topic strings, one text row each, with a shared click listener. The list given
 * to the constructor becomes the adapter's own and is later refilled in place by setData. Each
 * bound topic is stored as its text view's tag, so the listener can tell which one was clicked.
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

import java.util.ArrayList;
import java.util.List;

public class StringSimpleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> topics = new ArrayList<>();
    private View.OnClickListener clickListener;
    public StringSimpleAdapter(Context context, List<String> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return topics != null ? topics.size():0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void bindViewHolder(ViewHolder holder,int position) {
        if(topics != null){
            String topic = topics.get(position);
            holder.topic.setTag(topic);
            holder.topic.setText(topic);
        }
    }
    /**
     * Copies the incoming list before clearing, because the caller may pass the very list held
     * here, and clearing first would then leave nothing to add back. The caller's original list is
     * changed too, since it is the one held, and nothing happens when the held list is null.
     */
    public void setData(List<String> topics){
        if(this.topics != null){
            List<String> copy = new ArrayList<>(topics);
            this.topics.clear();
            this.topics.addAll(copy);
            notifyDataSetChanged();
        }
    }
    /**
     * The listener is attached only when a holder is created, so setClickListener must come before
     * the list first lays out; holders made earlier keep no listener.
     */
    public ViewHolder createTopicHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_topic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        if(clickListener != null)
            holder.topic.setOnClickListener(clickListener);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_topic)
        TextView topic;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
