/*
 * Hosts the two registration screens as tabs. The tab layout is inflated into the tab content
 * area, then an email tab and a username tab are added, each running its own activity, and the
 * first one added is shown initially.
 */
package com.cmcc.migutvtwo.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.cmcc.migutvtwo.R;

public class UserNewRegisterActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();
        // The layout is attached straight into the tab content view before any tab is added.
        LayoutInflater.from(this).inflate(R.layout.activity_tabhost_re_new_user_name,
                tabHost.getTabContentView(), true);
        tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator("邮箱")
                .setContent(new Intent(this, UserMailRegisterActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("tab3")
                .setIndicator("用户名")
                .setContent(new Intent(this, UserNameRegisterActivity.class)));

    }
}
