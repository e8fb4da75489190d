/*
 * Shows one line of text with the account passed as the LoginId extra. It builds no controls, so
 * its onClick does nothing. appId and appKey come from MiguUI.
 */
package com.cmcc.migusso.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cmcc.migusso.sdk.common.MiguUI;

/** The signed-in account's page: shows the account (extra LoginId). */
public class UserManageActivity extends SsoBaseActivity {

    @Override
    protected void init() {
        appId = MiguUI.getInstance().getAppid();
        appKey = MiguUI.getInstance().getAppkey();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView account = new TextView(this);
        // A missing extra shows the word null, because string concatenation turns null into
        // "null".
        account.setText("当前账号：" + getIntent().getStringExtra("LoginId"));
        setContentView(account);
    }

    @Override
    public void onClick(View view) {
    }
}
