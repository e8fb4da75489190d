/*
 * Chat-style feedback screen built on the feedback library's default conversation. onCreate adds a
 * developer greeting to an empty conversation, shows the conversation through FeedbackAdapter and
 * starts a sync. Later syncs come from pull-to-refresh and from each sent message, and
 * FeedbackSyncCallback redraws the list and ends the refresh spinner when a sync reports back. The
 * hint listener is attached only between onResume and onPause. Speech results return under request
 * code 1 and are appended to the input.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.adapter.FeedbackAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public class FeedbackNew1Activity extends BaseActivity{
    FeedbackAdapter mAdapter;

    @Bind(R.id.listview)
    ListView mListView;

    @Bind(R.id.send)
    TextView sendBtn;

    @Bind(R.id.inputEdit)
    EditText mInputEdit;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.edittext_hint)
    TextView mEditTextHint;

    Conversation mConversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_detail);
        setToolbarTitle("我要吐槽");

        FeedbackAgent agent = new FeedbackAgent(this);
        mConversation = agent.getDefaultConversation();
        // An empty conversation starts with a welcome message from the developers
        List<Reply> replylist = mConversation.getReplyList();
        // A null list gets no greeting at all; only a list that exists and is empty gets one, so a
        // conversation that already has any reply is left as it is.
        if (replylist!=null&&replylist.isEmpty()) {
            long mills = System.currentTimeMillis();
            Reply sh = new Reply("把产品中你喜欢的地方和你最想吐槽的都回复给我们吧," +
                    "你的建议和意见对我们很重要。","devteam","dev_reply",mills);
            mConversation.addReply(sh);
        }

        // The adapter has to exist before syncConversation runs, because the sync callback calls
        // notifyDataSetChanged on mAdapter.
        mAdapter = new FeedbackAdapter(this, mConversation);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mListView.setAdapter(mAdapter);

        syncConversation();
    }

    final void syncConversation() {
        mConversation.sync(new FeedbackSyncCallback(this));
    }

    final void scrollToBottom() {
        if (mListView != null) {
            ListAdapter adapter = mListView.getAdapter();
            // Scrolls only when there are at least two rows. With 5 rows it selects index 4; a
            // single row is left alone.
            if (adapter != null && adapter.getCount() > 1) {
                mListView.setSelection(adapter.getCount() - 1);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mInputEdit != null) {
            // Removing the listener on pause and setting a fresh one on resume keeps focus changes
            // from touching the hint while the screen is not in front.
            mInputEdit.setOnFocusChangeListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mInputEdit != null) {
            mInputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        }
    }

    @OnClick(R.id.send)
    public void send() {
        // With a network, the box is cleared first; a non-empty text is then added as a user
        // reply, shown, scrolled to and synced, while empty text does nothing more. Without a
        // network the typed text stays in the box and only a toast appears.
        if (DensityUtil.isNetworkAvailable(this)) {
            String content = mInputEdit.getText().toString();
            mInputEdit.getEditableText().clear();
            if (!TextUtils.isEmpty(content)) {
                mConversation.addUserReply(content);
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
                syncConversation();
            }
        } else {
            DensityUtil.showToast(this,R.string.data_network_error);
        }
    }

    @OnClick(R.id.talk)
    void toSpeechRecognition() {
        // Passing a null prompt means no EXTRA_PROMPT is put into the recognizer intent.
        startSpeechRecognition(mInputEdit, null);
    }

    /**
     * Opens the speech recognizer; its text comes back to onActivityResult and goes into the box.
     */
    void startSpeechRecognition(EditText input, String prompt) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (prompt != null) {
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        }
        // Request code 1 must match the check in onActivityResult, or the recognized text is never
        // used.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // Only the first match in the result list is used, and it is appended, so any text
                // already typed is kept.
                mInputEdit.append(result.get(0));
            }
        }
    }

    /**
     * Pull-to-refresh only starts a sync; the spinner is turned off later in
     * FeedbackSyncCallback.onReceiveDevReply.
     */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final FeedbackNew1Activity activity;

        RefreshListener(FeedbackNew1Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            activity.syncConversation();
        }
    }

    /**
     * The hint over the box shows only while the box is empty and has no focus.
     */
    static class FocusChangeListener implements View.OnFocusChangeListener {
        private final FeedbackNew1Activity activity;

        FocusChangeListener(FeedbackNew1Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            boolean empty = TextUtils.isEmpty(activity.mInputEdit.getText());
            // Example: if focus leaves a box holding abc, empty is false and the hint stays GONE.
            // The hint becomes VISIBLE only when focus is lost and the box is empty.
            activity.mEditTextHint.setVisibility(hasFocus || !empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the replies a sync brought and ends the pull-to-refresh.
     */
    static class FeedbackSyncCallback implements SyncListener {
        private final FeedbackNew1Activity activity;

        FeedbackSyncCallback(FeedbackNew1Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceiveDevReply(List<Reply> replies) {
            // The spinner is stopped on every report, even an empty or null one, but the list is
            // redrawn and scrolled only when replies arrived.
            activity.mSwipeRefreshLayout.setRefreshing(false);
            if (replies != null && !replies.isEmpty()) {
                activity.mAdapter.notifyDataSetChanged();
                activity.scrollToBottom();
            }
        }

        @Override
        public void onSendUserReply(List<Reply> replies) {
            // Redraws the list once the user's replies are reported as sent, without scrolling.
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
