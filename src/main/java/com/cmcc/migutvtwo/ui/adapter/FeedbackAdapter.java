/*
 * Adapts a feedback conversation's reply list to a ListView, one TextView per reply. Each call
 * reads the conversation's list afresh, so replies added to it show up after the list is notified.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

/**
 * The replies of a feedback conversation: the user's on the right, the developers' on the left.
 */
public class FeedbackAdapter extends BaseAdapter {
    private final Context context;
    private final Conversation conversation;

    public FeedbackAdapter(Context context, Conversation conversation) {
        this.context = context;
        this.conversation = conversation;
    }

    @Override
    public int getCount() {
        // Reads the live reply list each time rather than a snapshot.
        return conversation.getReplyList().size();
    }

    @Override
    public Reply getItem(int position) {
        return conversation.getReplyList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when there is one; the root of the item layout must be a
        // TextView for this cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.feedback_item, parent, false));
        Reply reply = getItem(position);
        view.setText(reply.content);
        // Any type other than a user reply, including null, goes on the left.
        view.setGravity(Reply.TYPE_USER_REPLY.equals(reply.type) ? Gravity.RIGHT : Gravity.LEFT);
        return view;
    }
}
