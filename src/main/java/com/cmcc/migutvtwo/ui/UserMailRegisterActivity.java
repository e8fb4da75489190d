/*
 * Registers an account with an email and a password, then signs the new user in. Three
 * TextWatchers copy each field into email, password and confirmPassword as the user types. They
 * are attached in onResume and removed in onPause, so each resumed period has exactly one watcher
 * per field. The register click checks those copies, and the activity itself receives the Retrofit
 * answer. On success the account is stored through UserAccountManager, userId is updated and the
 * screen finishes.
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

public class UserMailRegisterActivity extends BaseActivity implements
		Callback<User> {
	@Bind(R.id.str_userlogin_username)
	EditText mInputUsername;
	@Bind(R.id.userMailRegister_pwd)
	EditText mInputPassword;
	@Bind(R.id.str_userlogin_pwd)
	EditText mInputConfirmPassword;
	@Bind(R.id.mail_register_error_msg)
	TextView error_msg;
	@Bind(R.id.mali_btnRegister)
	Button btn_register;
	/**
	 * Copies of the field texts kept by the watchers and read by the register click instead of the
	 * views.
	 */
	String email;
	String password;
	String confirmPassword;
	private TextWatcher usernameWatcher;
	private TextWatcher passwordWatcher;
	private TextWatcher confirmPasswordWatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_mail_register);
		setToolbarTitle("邮箱注册");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the watchers on pause pairs with adding new ones on resume; without it each
		// resume would stack another watcher on every field.
		mInputUsername.removeTextChangedListener(usernameWatcher);
		mInputPassword.removeTextChangedListener(passwordWatcher);
		mInputConfirmPassword.removeTextChangedListener(confirmPasswordWatcher);
	}

	@Override
	public void onResume() {
		super.onResume();
		usernameWatcher = new UsernameTextWatcher(this);
		passwordWatcher = new PasswordTextWatcher(this);
		confirmPasswordWatcher = new ConfirmPasswordTextWatcher(
				this);
		mInputUsername.addTextChangedListener(usernameWatcher);
		mInputPassword.addTextChangedListener(passwordWatcher);
		mInputConfirmPassword.addTextChangedListener(confirmPasswordWatcher);
		// Watchers only fire on changes, so the current texts are copied here to cover text
		// already in the fields when the screen resumes.
		email = mInputUsername.getText().toString();
		password = mInputPassword.getText().toString();
		confirmPassword = mInputConfirmPassword.getText().toString();
	}

	private void handleRegisterSuccess(
			User user) {
		// Stores the account with the typed fields rather than the cached copies. The two hold the
		// same text while the watchers are attached.
		UserAccountManager.getInstance(this).login(
				mInputUsername.getText().toString(),
				mInputPassword.getText().toString(), user);
		if (user.getUid() == null) {
			MiGuApplication.userId = null;
		} else {
			MiGuApplication.userId = user.getUid();
		}
		finish();
	}

	@OnClick(R.id.mali_btnRegister)
	void onMailRegisterButtonClick() {
		if(TextUtils.isEmpty(email)){
			error_msg.setText("邮箱不能为空");
			error_msg.setVisibility(View.VISIBLE);
		}else if(TextUtils.isEmpty(password)){
			error_msg.setText("密码不能为空");
			error_msg.setVisibility(View.VISIBLE);
		}else if(TextUtils.isEmpty(confirmPassword)){
			error_msg.setText("确认密码不能为空");
			error_msg.setVisibility(View.VISIBLE);
		}else if(!password.equals(confirmPassword)){
			error_msg.setText("两次输入的密码不一致");
			error_msg.setVisibility(View.VISIBLE);
		}else{
			// The network check comes after the input checks, so bad input is reported even when
			// offline.
			if (!DensityUtil.isNetworkAvailable(this)) {
				DensityUtil.showToastRes(this, R.string.warning_network_unavailable);
				return;
			}
			RegisterApi apiService = ApiClient.create(
					UrlConfig.cltUrl, RegisterApi.class);
			apiService.register(email, password, "a", this);
		}
	}

	@Override
	public void success(
			User user, Response response) {
		onRegisterResult(user, response);
	}

	public void onRegisterResult(User user, Response response) {
		// Error code "0" means the account was created. The toast is shown after
		// handleRegisterSuccess has called finish.
		if (user != null && user.getErrorCode().equals("0")) {
			handleRegisterSuccess(user);
			DensityUtil.showToast(this,"注册成功！" );
		}else{
			// Appends the server's message when a user came back; a null user gets the bare text.
			DensityUtil.showToast(this,"注册失败，请重试！" + (user != null ? user.getErrorMessage() : ""));
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// Network failures get the same retry message without any detail from the error.
		DensityUtil.showToast(this, "注册失败，请重试！");
	}

	/** Keeps email in step with its field; typing hides the error shown by the register click. */
	static class UsernameTextWatcher implements TextWatcher {
		private final UserMailRegisterActivity activity;

		UsernameTextWatcher(UserMailRegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			activity.email = s.toString();
			// The error is hidden only when the field has text, so clearing a field leaves a shown
			// error. INVISIBLE keeps the space the message takes.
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
		private final UserMailRegisterActivity activity;

		PasswordTextWatcher(UserMailRegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			activity.password = s.toString();
			// Same rule as the username watcher: an empty field does not hide the shown error.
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
		private final UserMailRegisterActivity activity;

		ConfirmPasswordTextWatcher(UserMailRegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			activity.confirmPassword = s.toString();
			// Same rule again: only non-empty text hides the error, and the mismatch check still
			// waits for the next click.
			if (!TextUtils.isEmpty(s)) {
				activity.error_msg.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
