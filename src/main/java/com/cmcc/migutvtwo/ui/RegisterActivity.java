/*
 * Registers an account from a single user name. register checks the name and the network,
 * generates a random six-digit password and sends both through RegisterApi, with this activity as
 * the Retrofit callback. success hands the User to onRegisterResponse, which on error code "0"
 * logs the user in with that password, stores isNew, sets MiGuApplication.userId, posts a
 * CenterType(2) event and finishes with result 10; failures only show a toast. A text watcher
 * keeps username in sync, and the progress dialog is shown before the request and hidden on every
 * outcome.
 */
package com.cmcc.migutvtwo.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.RegisterApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CenterType;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ClearInputHelper;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.security.SecureRandom;
import java.util.Random;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements Callback {

    @Bind(R.id.register)
    EditText editText;
    @Bind(R.id.delete)
    FrameLayout delete;
    @Bind(R.id.error_msg)
    TextView error_msg;
    ClearInputHelper clearHelper;
    /**
     * Mirrors the input text through the text watcher; it is null until the first edit, which
     * register treats as empty.
     */
    String username;
    String password;
    private ProgressDialog progressDialog;

    Random random = new SecureRandom();

    /**
     * 获得指定范围内的随机数
     */
    public int randomInt(int begin, int end) {
        // Reduces the absolute value of nextInt to the span end - begin + 1, then shifts it by
        // begin. For register's range of 100000 to 999999 the span is 900000, so nextInt 1234567
        // gives 1234567 % 900000 = 334567, plus 100000 = 434567.
        return Math.abs(random.nextInt()) % (end - begin + 1) + begin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setToolbarTitle("注册");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                username = s.toString();
                // The error is hidden with INVISIBLE, so it keeps its space and the layout does
                // not jump when it reappears.
                if (!TextUtils.isEmpty(s)) {
                    error_msg.clearAnimation();
                    error_msg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearHelper = new ClearInputHelper(editText, delete, null);
    }

    //点击事件的监听
    @OnClick(R.id.register_button)
    public void register() {

        if (TextUtils.isEmpty(username)) {
            error_msg.setText("用户名不能为空");
            error_msg.setVisibility(View.VISIBLE);
            return;
        }

        if (DensityUtil.isNetworkAvailable(this)) {
            showProgress();
            error_msg.setVisibility(View.INVISIBLE);

            // The password is produced only here, and handleRegisterSuccess reads this same field
            // to log in after the reply.
            password = String.valueOf(randomInt(100000, 999999));
            RegisterApi api = ApiClient.createApi(
                    UrlConfig.cltUrl, RegisterApi.class);
            // This activity is the Callback, so the reply comes back to success or failure.
            api.register(username, password, "a", this);
        } else {
            DensityUtil.showToast(this, R.string.net_none_tip);
        }
    }

    public void showProgress() {
        // Built once and reused; the isShowing check keeps repeated calls from showing it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交数据，请稍等！");
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void handleRegisterSuccess(User user) {
        // editText becomes null once the binder's unbind runs, so a reply arriving after that
        // skips the login and finish.
        if (editText != null) {
            UserAccountManager.getInstance(this).login(editText.getText().toString(), password, user);
            PreferenceStore.getInstance(this).put("isNew", Boolean.valueOf(true));
            if (user.getUid() != null)
                MiGuApplication.userId = user.getUid();
            else
                MiGuApplication.userId = null;
            // Result code 10 is set only on this success path.
            setResult(10);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(Object object, Response response) {
        // The response body is cast to User, the type onRegisterResponse expects.
        onRegisterResponse((User) object, response);
    }

    @Override
    public void failure(RetrofitError error) {
        DensityUtil.showToast(this, "注册失败，请重试！");
        hideProgress();
    }

    public void onRegisterResponse(User user, Response response) {
        // Only error code "0" counts as success; a null user or any other code ends in a toast,
        // which appends the server's error message when a user object exists.
        if (user != null && user.getErrorCode().equals("0")) {
            hideProgress();
            handleRegisterSuccess(user);

            EventBus.getDefault().post(new CenterType(2));
        } else {
            hideProgress();
            DensityUtil.showToast(this, "注册失败，请重试！" + (user != null ? user.getErrorMessage() : ""));
        }
    }
}
