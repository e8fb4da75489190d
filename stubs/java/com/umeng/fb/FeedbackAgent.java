// Stand-in for Umeng feedback's FeedbackAgent: one default conversation and the user's info, kept
// in memory for the life of the process.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private static Conversation defaultConversation;
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        synchronized (FeedbackAgent.class) {
            if (defaultConversation == null) {
                defaultConversation = new Conversation();
            }
            return defaultConversation;
        }
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
