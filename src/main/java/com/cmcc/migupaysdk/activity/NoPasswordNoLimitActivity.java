/*
 * Tells the user to set a payment password before spending and offers one button that opens step
 * one of setting it.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/** Spending needs a payment password first: leads to setting one. */
public class NoPasswordNoLimitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = showColumn("使用咪咕币支付前，请先设置支付密码");
        // Uses type 1, which picks the first title in step two. entrance_type is forwarded with -1
        // when missing, and addButton adds the passId on click.
        addButton(column, "设置支付密码", new Intent(this, PasswordManageStepOneActivity.class)
                .putExtra("passwordManageType", 1).putExtra("entrance_type", getIntent().getIntExtra("entrance_type", -1)));
    }
}
