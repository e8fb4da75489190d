/*
 * Offers two ways to set a first payment password: the in-app steps, starting at step one with
 * passwordManageType 1, or the user-centre screen with isSetPassword true.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/** No payment password yet: set one here or through the user centre. */
public class PasswordManageEntranceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = showColumn("尚未设置支付密码");
        addButton(column, "设置支付密码", new Intent(this, PasswordManageStepOneActivity.class).putExtra("passwordManageType", 1));
        // Neither button passes entrance_type, but addButton adds this screen's passId to both on
        // click.
        addButton(column, "通过用户中心设置", new Intent(this, PasswordByUserCenter.class).putExtra("isSetPassword", true));
    }
}
