/*
 * Checks that both fields are filled, then asks AuthnHelper for a token with login type 2. A
 * failed code, an empty token or no TokenProcess shows the error at once. Otherwise parseToken's
 * JSON is handed to onAsyncResult on the UI thread, and handleResult closes the screen with
 * RESULT_OK when its result flag is true. Third-party sign-in buttons are built from the listeners
 * registered with MiguUI.
 */
package com.cmcc.migusso.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.MiguUI;
import com.cmcc.migusso.sdk.common.ThirdEventListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.view.ClearEditText;
import com.cmcc.util.ResourceUtil;

import org.json.JSONObject;

/**
 * Password login: the account and password give a token, which the host app's TokenProcess turns
 * into its user, as on the SMS login screen.
 */
public class LoginActivity extends SsoBaseActivity {
    private ClearEditText usernameEdit;
    private ClearEditText passwordEdit;
    private TextView errorView;
    private AuthnHelper authnHelper;
    private TokenProcess tokenProcess;

    @Override
    protected void init() {
        // The intent's appid and appkey are used only when both are non-empty; otherwise both come
        // from MiguUI, so the pair is never mixed.
        appId = getIntent().getStringExtra("appid");
        appKey = getIntent().getStringExtra("appkey");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            appId = MiguUI.getInstance().getAppid();
            appKey = MiguUI.getInstance().getAppkey();
        }
        authnHelper = new AuthnHelper(this);
        // May be null, in which case onClick treats every login as failed.
        tokenProcess = MiguUI.getInstance().getTokenProcess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "sso_activity_login"));
        usernameEdit = (ClearEditText) findViewById(ResourceUtil.getId(this, "sso_login_username_edt"));
        passwordEdit = (ClearEditText) findViewById(ResourceUtil.getId(this, "sso_login_password_edt"));
        errorView = (TextView) findViewById(ResourceUtil.getId(this, "sso_login_errtv"));
        findViewById(ResourceUtil.getId(this, "sso_login_btn")).setOnClickListener(this);
        // One entry for each third-party sign-in the host app registered; a tap hands it the type.
        ViewGroup thirdLayout = (ViewGroup) findViewById(ResourceUtil.getId(this, "sso_login_third_layout"));
        final SparseArray<ThirdEventListener> thirdAuthn = MiguUI.getInstance().getThirdAuthn();
        // Buttons follow the SparseArray's ascending key order, and each takes an equal share of
        // the row (width 0, weight 1).
        for (int i = 0; i < thirdAuthn.size(); i++) {
            final int type = thirdAuthn.keyAt(i);
            Button entry = new Button(this);
            // The label is the string resource named sso_third_ plus the type, for example
            // sso_third_1 for type 1.
            entry.setText(ResourceUtil.getStringId(this, "sso_third_" + type));
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this activity along with the type so the listener can start its
                    // sign-in from this screen.
                    thirdAuthn.get(type).onCallBack(type, LoginActivity.this);
                }
            });
            thirdLayout.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onClick(View view) {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Empty fields stop here with a message; no request is sent and no dialog is shown.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            errorView.setText("请输入账号和密码");
            return;
        }
        showProgressDialog("登录中");
        authnHelper.getAccessTokenByCondition(appId, appKey, 2, username, password, new TokenListener() {
            @Override
            public void onGetTokenComplete(final JSONObject result) {
                // The null fallback keeps a missing token null instead of "".
                final String token = result.optString("token", null);
                // The default -1 makes a reply without resultCode a failure, and 102000 with an
                // empty token also fails.
                if (result.optInt("resultCode", -1) != 102000 || TextUtils.isEmpty(token) || tokenProcess == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            errorView.setText(result.optString("resultString", "登录失败"));
                        }
                    });
                    return;
                }
                // parseToken runs on whatever thread called the listener, before anything is
                // posted to the UI thread.
                final JSONObject data = tokenProcess.parseToken(token);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAsyncResult(data);
                    }
                });
            }
        });
    }

    @Override
    protected void handleResult(JSONObject result) {
        dismissProgressDialog();
        // A true result closes the screen with RESULT_OK for the caller. afterLogin gets the data
        // on both outcomes, and a null result only dismisses the dialog.
        if (result != null && result.optBoolean("result")) {
            tokenProcess.afterLogin(result);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (result != null) {
            tokenProcess.afterLogin(result);
            // This path shows errorString, whereas the token-failure path shows resultString.
            errorView.setText(result.optString("errorString", "登录失败"));
        }
    }
}
