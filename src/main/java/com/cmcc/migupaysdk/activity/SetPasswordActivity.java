/*
 * Menu for a payment password that already exists. Two buttons open step one to change the
 * password (type 2) or reset it (type 3); the third opens the no-password payment settings.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/** The payment password is set: change it, reset it, or set no-password payment. */
public class SetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = showColumn("支付密码管理");
        addButton(column, "修改支付密码", new Intent(this, PasswordManageStepOneActivity.class).putExtra("passwordManageType", 2));
        addButton(column, "重置支付密码", new Intent(this, PasswordManageStepOneActivity.class).putExtra("passwordManageType", 3));
        // This intent carries no passwordManageType; addButton still adds the passId on click.
        addButton(column, "免密支付", new Intent(this, SetNoPasswordPayActivity.class));
    }
}
