/*
 * Returns a login outcome to a caller that passes FROM_PAGE 1. It keeps the caller's JS_ID and
 * JS_CRUMB, runs LoginManager init and closes on the second onResume, and finish then reports
 * IS_SUCCESS according to whether the account manager holds a user with a non-empty uid. Any other
 * FROM_PAGE closes right after init with no result set.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;

/**
 * 跳转登录页面，并将登录结果返回给调用方
 */
public class SdkLoginActivity extends BaseActivity {

    private int fromPage = 0;

    private int jsId = -1;

    private int jsCrumb = -1;

    private boolean firstResume = true;

    @Override
    public void finish() {
        // Only FROM_PAGE 1 sets a result, and the ids stay -1 when the caller left them out.
        if (fromPage == 1) {
            Intent intent = new Intent();
            User user = UserAccountManager.getInstance(this).getUser();
            if (user != null && !TextUtils.isEmpty(user.getUid())) {
                intent.putExtra("IS_SUCCESS", true);
            } else {
                intent.putExtra("IS_SUCCESS", false);
            }
            intent.putExtra("JS_ID", jsId);
            intent.putExtra("JS_CRUMB", jsCrumb);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPage = getIntent().getIntExtra("FROM_PAGE", 0);
        if (1 == fromPage) {
            jsId = getIntent().getIntExtra("JS_ID", -1);
            jsCrumb = getIntent().getIntExtra("JS_CRUMB", -1);
        }
        new LoginManager(this).init();
        // Init runs for every FROM_PAGE before this check.
        if (1 != fromPage) {
            finish();
        }else{
            NetworkUtils.showToast(getApplicationContext() , "正在帮您跳转到登录页面^_^");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次 onResume 不处理，从登录页返回时关闭
        if (firstResume) {
            firstResume = false;
        } else {
            finish();
        }
    }
}
