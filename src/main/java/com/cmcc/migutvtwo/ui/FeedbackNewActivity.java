/*
 * Form that sends one piece of feedback through the feedback library. submit puts the type text
 * into the user's contact info, adds the content as a user reply to the default conversation and
 * syncs with this activity as the listener. When onSendUserReply reports the send, the form is
 * cleared, a toast is shown and the activity finishes; developer replies are ignored.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackNewActivity extends BaseActivity implements SyncListener{
    @Bind(R.id.feed_content_et)
    EditText feedContentEt;

    @Bind(R.id.feed_type_et)
    EditText feedTypeEt;
    private FeedbackAgent feedbackAgent;
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.feedback_new_activity);
        setToolbarTitle("我要吐槽");
        feedbackAgent = new FeedbackAgent(this);
    }
    @OnClick(R.id.submit)
    public void submit() {
        // Both inputs are trimmed, so content made only of spaces counts as empty and is rejected
        // with a toast.
        String content = feedContentEt.getText().toString().trim();
        String type = feedTypeEt.getText().toString().trim();
        Log.e("submit","submit");
        if (content.equals("")){
            DensityUtil.showToast(this,"内容不能为空");
        }
        else {
            UserInfo info = new UserInfo();
            Map<String, String> contact = info.getContact();
            if (type == null)
                contact = new HashMap<String, String>();
            // The type text is stored under the plain key of the contact map. That map is set on
            // the agent before the conversation is fetched and synced, so it goes along with this
            // reply.
            contact.put("plain",type);
            info.setContact(contact);
            feedbackAgent.setUserInfo(info);
            conversation = feedbackAgent.getDefaultConversation();
            conversation.addUserReply(content);
            conversation.sync(this);
        }
    }

    @Override
    public void onReceiveDevReply(List<Reply> list) {

    }

    @Override
    public void onSendUserReply(List<Reply> list) {
        feedContentEt.setText("");
        feedTypeEt.setText("");
        DensityUtil.showToast(this, "已发送");
        finish();
    }
}
