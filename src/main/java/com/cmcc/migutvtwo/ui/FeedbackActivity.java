/*
 * Hosts the feedback library's FeedbackFragment for the default conversation inside the feedback
 * container, under a fixed toolbar title.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.feedback);
        setToolbarTitle("我要吐槽");
        FeedbackAgent agent = new FeedbackAgent(this);
        String contactId = agent.getDefaultConversation().getId();
        // The fragment is added only if the activity is not already finishing.
        // commitAllowingStateLoss lets the commit go through even after the instance state has
        // been saved.
        if (!this.isFinishing())
            getSupportFragmentManager().beginTransaction().replace(R.id.feedback,
                    FeedbackFragment.newInstance(contactId)).commitAllowingStateLoss();
    }
}
