/*
 * Username registration screen that checks the three inputs, sends a register request and, on
 * success, stores the account and closes. Text watchers attached in onResume copy each field into
 * username, password and confirmPassword and hide the error label once text appears; onPause
 * detaches them. onRegisterButtonClick works from those cached strings, not the fields themselves,
 * and passes this activity to Retrofit as the callback. success hands the body to
 * handleRegisterResult, and failure shows a generic toast.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.RegisterApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DensityUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户名注册页面
 */
public class UserNameRegisterActivity extends BaseActivity implements Callback {

	@Bind(R.id.input_username)
	EditText mInputUsername;
	@Bind(R.id.input_password)
	EditText mInputPassword;
    @Bind(R.id.input_confirm_password)
    EditText mInputConfirmPassword;

    @Bind(R.id.error_msg)
    TextView error_msg;

    @Bind(R.id.btn_register)
    Button btn_register;


    /**
     * These cached copies of the field text are null until onResume first fills them;
     * TextUtils.isEmpty treats null as empty.
     */
    String username;
    String password;
    String confirmPassword;

    /**
     * The watchers are kept in fields so that onPause removes the same instances onResume added.
     */
    private TextWatcher mUsernameWatcher;
    private TextWatcher mPasswordWatcher;
    private TextWatcher mConfirmPasswordWatcher;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost_re_user_name);
        setToolbarTitle("用户名注册");

	}

	public void handleRegisterResult(User user, Response response) {
		// Only a non-null user whose error code is "0" counts as success; any other code shows the
		// failure toast with the server message appended.
		if (user != null&&user.getErrorCode().equals("0")) {
			saveUserAndFinish(user);
            DensityUtil.showToast(UserNameRegisterActivity.this,"注册成功！");
		} else {
            // When no user came back, the suffix is empty and only the generic message shows.
            DensityUtil.showToast(UserNameRegisterActivity.this,"注册失败，请重试！"+(user != null ? user.getErrorMessage() : ""));
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // Without removal, every pause and resume cycle would stack another set of watchers on
        // each field.
        mInputUsername.removeTextChangedListener(mUsernameWatcher);
        mInputPassword.removeTextChangedListener(mPasswordWatcher);
        mInputConfirmPassword.removeTextChangedListener(mConfirmPasswordWatcher);
    }

    @OnClick(R.id.btn_register)
	void onRegisterButtonClick() {


        // The checks run in order and stop at the first failure, so with every field empty only
        // the username message appears.
        if (TextUtils.isEmpty(username)) {
            error_msg.setText("用户名不能为空");
            error_msg.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            error_msg.setText("密码不能为空");
            error_msg.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            error_msg.setText("确认密码不能为空");
            error_msg.setVisibility(View.VISIBLE);
            return;
        }
        // Both strings are known to be non-empty here, so password cannot be null.
        if (!password.equals(confirmPassword)) {
            error_msg.setText("两次输入的密码不一致");
            error_msg.setVisibility(View.VISIBLE);
            return;
        }
        // With no network, no request is made and only a toast is shown.
        if (DensityUtil.isNetworkConnected(this)) {
            RegisterApi service = ApiClient.createService(UrlConfig.cltUrl,RegisterApi.class);
            // Passing this activity as the callback routes the outcome to success or failure
            // below.
            service.register(username, password, "a", this);
        }
        else{
            DensityUtil.showToast(UserNameRegisterActivity.this,R.string.toast_network_error);
        }
	}

    @Override
    public void onResume() {
        super.onResume();
        mUsernameWatcher = new UsernameTextWatcher(this);
        mPasswordWatcher = new PasswordTextWatcher(this);
        mConfirmPasswordWatcher = new ConfirmPasswordTextWatcher(this);
        mInputUsername.addTextChangedListener(mUsernameWatcher);
        mInputPassword.addTextChangedListener(mPasswordWatcher);
        mInputConfirmPassword.addTextChangedListener(mConfirmPasswordWatcher);
        // The watchers fire only on changes, so the caches are reseeded from the current field
        // text when the screen returns.
        username = mInputUsername.getText().toString();
        password = mInputPassword.getText().toString();
        confirmPassword = mInputConfirmPassword.getText().toString();
    }

    private void saveUserAndFinish(User user) {
		// The account is saved with the live field text rather than the cached strings.
		UserAccountManager.getInstance(this).login(mInputUsername.getText().toString(),
                mInputPassword.getText().toString(), user);
        // The application-wide userId mirrors the returned uid and stays null when the server gave
        // none.
        if (user.getUid() == null) {
            MiGuApplication.userId = null;
        } else {
            MiGuApplication.userId = user.getUid();
        }
		finish();
	}

    @Override
    public void success(Object user, Response response) {
        // The cast assumes the register call's response body is a User.
        handleRegisterResult((User)user, response);
    }

    @Override
    public void failure(RetrofitError error) {
        DensityUtil.showToast(UserNameRegisterActivity.this,"注册失败，请重试！");
    }

    /** Keeps username in step with its field; typing hides the error shown by the register click. */
    static class UsernameTextWatcher implements TextWatcher {
        private final UserNameRegisterActivity activity;

        UsernameTextWatcher(UserNameRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activity.username = s.toString();
            // Every change is stored, including clearing a field, but the error is hidden only
            // when text is present, so deleting text leaves it showing.
            if (!TextUtils.isEmpty(s)) {
                activity.error_msg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** Keeps password in step with its field; typing hides the error shown by the register click. */
    static class PasswordTextWatcher implements TextWatcher {
        private final UserNameRegisterActivity activity;

        PasswordTextWatcher(UserNameRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The same rule as for the username applies: the cache always updates, and the label
            // hides only on non-empty input.
            activity.password = s.toString();
            if (!TextUtils.isEmpty(s)) {
                activity.error_msg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** Keeps confirmPassword in step with its field; typing hides the error shown by the register click. */
    static class ConfirmPasswordTextWatcher implements TextWatcher {
        private final UserNameRegisterActivity activity;

        ConfirmPasswordTextWatcher(UserNameRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The same rule applies here; this cache is what the mismatch check compares with
            // password.
            activity.confirmPassword = s.toString();
            if (!TextUtils.isEmpty(s)) {
                activity.error_msg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
