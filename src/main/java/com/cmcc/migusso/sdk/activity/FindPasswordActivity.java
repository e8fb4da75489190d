/*
 * Builds its form in code: a phone field, a button that requests an SMS code, a code field and a
 * new-password field. Both buttons share onClick, which asks AuthnHelper for a code (type "2") or
 * resets the password. It uses the app's id and key from MiguUI and shows the outcome as a toast
 * on the UI thread.
 */
package com.cmcc.migusso.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.MiguUI;

import org.json.JSONObject;

/** Resets the password of a phone account with an SMS code. */
public class FindPasswordActivity extends SsoBaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button codeButton;
    private AuthnHelper authnHelper;

    @Override
    protected void init() {
        // appId and appKey come from MiguUI, never from the intent.
        appId = MiguUI.getInstance().getAppid();
        appKey = MiguUI.getInstance().getAppkey();
        authnHelper = new AuthnHelper(this);
    }

    private EditText field(LinearLayout layout, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        layout.addView(edit);
        return edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneEdit = field(layout, "手机号码");
        codeButton = new Button(this);
        codeButton.setText("获取验证码");
        layout.addView(codeButton);
        codeEdit = field(layout, "短信验证码");
        passwordEdit = field(layout, "新密码");
        Button submit = new Button(this);
        submit.setText("确定");
        layout.addView(submit);
        setContentView(layout);
        // The activity listens to both buttons, and onClick tells them apart by comparing the view
        // with codeButton.
        codeButton.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves both actions. It posts to the UI thread before touching the dialog
        // and toast, and 102000 counts as success.
        TokenListener listener = new TokenListener() {
            @Override
            public void onGetTokenComplete(final JSONObject result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Any other code shows the server's resultString, or a generic failure
                        // text when there is none.
                        showToast(result.optInt("resultCode") == 102000 ? "操作成功" : result.optString("resultString", "操作失败"));
                    }
                });
            }
        };
        String phone = phoneEdit.getText().toString();
        if (view == codeButton) {
            // Requesting a code shows no progress dialog, and the phone is passed as typed, even
            // when empty.
            authnHelper.getSmsCode(appId, appKey, phone, "2", listener);
        } else {
            showProgressDialog();
            // Sends the phone, the new password and the SMS code without checking any field first.
            authnHelper.resetPassword(appId, appKey, phone, passwordEdit.getText().toString(),
                    codeEdit.getText().toString(), listener);
        }
    }
}
