/*
 * Builds the password screen from named resources, sets its title by passwordManageType and waits
 * for the grid view to report a complete entry. The entry is compared with the psw extra from step
 * one. A mismatch ends this screen with result code 1. A match sends manageType and the encrypted
 * password through PayQuery to /set/setPassword.do for the passId. A reply opens the success
 * screen and closes this one; a failure shows a toast and leaves this screen open.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.util.CipherUtil;
import com.cmcc.util.KeyProvider;
import com.cmcc.util.PayQuery;
import com.cmcc.util.ResourceUtil;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of setting, changing or resetting the payment password: the password again. A
 * different one goes back to step one with result 1; the same one goes (encrypted) to the wallet
 * server, and on its answer to the success screen.
 */
public class PasswordManageStepTwoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up by name through ResourceUtil, so the layout must define tv_tip,
        // tv_title_name, iv_title_back and password_view, or findViewById returns null.
        setContentView(ResourceUtil.getLayoutId(this, "activity_password_manage"));
        ((TextView) findViewById(ResourceUtil.getId(this, "tv_tip"))).setText("请再次输入支付密码");
        final Intent in = getIntent();
        // The index is type minus one for types 1 to 3, and any other value falls back to index 0.
        // For example, type 2 picks the second title and type 7 the first.
        String[] titles = {"migusdk_setpassword_title", "migusdk_modifypassword_title", "migusdk_resetpassword_title"};
        // When the extra is missing, the type defaults to 1.
        int type = in.getIntExtra("passwordManageType", 1);
        ((TextView) findViewById(ResourceUtil.getId(this, "tv_title_name"))).setText(
                ResourceUtil.getStringId(this, titles[type >= 1 && type <= 3 ? type - 1 : 0]));
        findViewById(ResourceUtil.getId(this, "iv_title_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once and used both for the request and for the success screen's extra.
        final String passId = in.getStringExtra("passId");
        ((GridPasswordView) findViewById(ResourceUtil.getId(this, "password_view"))).setOnPasswordChangedListener(
                new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String psw) {
                    }

                    @Override
                    public void onInputFinish(String psw) {
                        // With no psw extra, equals(null) is false, so the mismatch path runs.
                        if (!psw.equals(in.getStringExtra("psw"))) {
                            // Result code 1 is this screen's mismatch signal to whichever activity
                            // started it for a result; the grid is not cleared here.
                            setResult(1);
                            finish();
                            return;
                        }
                        Map<String, String> fields = new HashMap<String, String>();
                        // Sent as a decimal string from the same extra with the same default of 1,
                        // e.g. "3" for a reset.
                        fields.put("manageType", String.valueOf(in.getIntExtra("passwordManageType", 1)));
                        try {
                            // The password leaves this screen only after CipherUtil encrypts it
                            // under the key from KeyProvider.
                            fields.put("password", CipherUtil.encrypt(psw, KeyProvider.getCipherKey()));
                        } catch (Exception e) {
                            fields.put("password", "");
                        }
                        // The reply map is not read, so any reply counts as success.
                        PayQuery.send(PasswordManageStepTwoActivity.this, "/set/setPassword.do", passId, fields, new PayQuery.Reply() {
                            @Override
                            public void onReply(Map<String, String> map) {
                                // entrance_type goes to the success screen, with -1 when missing;
                                // calling finish afterwards means back does not return to this
                                // step.
                                startActivity(new Intent(PasswordManageStepTwoActivity.this, SetPasswordSuccessActivity.class)
                                        .putExtra("passId", passId).putExtra("entrance_type", in.getIntExtra("entrance_type", -1)));
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                // This screen is not finished on failure, so the user stays on
                                // step two.
                                Toast.makeText(PasswordManageStepTwoActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
}
