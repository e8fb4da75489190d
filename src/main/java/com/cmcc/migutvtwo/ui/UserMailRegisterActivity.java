package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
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
import com.cmcc.migutvtwo.auth.AccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DensityUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserMailRegisterActivity extends BaseActivity implements
		Callback<com.cmcc.migutvtwo.model.User> {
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
		initActionBar("邮箱注册");
	}

	@Override
	public void onPause() {
		super.onPause();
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
	}

	private void handleRegisterSuccess(
			com.cmcc.migutvtwo.model.User user) {
		AccountManager.get(this).addAccount(
				mInputUsername.getText().toString(),
				mInputPassword.getText().toString(), user);
		if (user.getUid() == null) {
			MiGuApplication.uid = null;
		} else {
			MiGuApplication.uid = user.getUid();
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
		}else{
			if (!DensityUtil.isNetworkAvailable(this)) {
				DensityUtil.showToastRes(this, R.string.warning_network_unavailable);
				return;
			}
			RegisterApi apiService = ApiClient.create(
					"http://app1.tv.example:8088/tv-clt", RegisterApi.class);
		}
	}

	@Override
	public void success(
			com.cmcc.migutvtwo.model.User user, Response response) {
		onRegisterResult(user, response);
	}

	public void onRegisterResult(com.cmcc.migutvtwo.model.User user, Response response) {
		if (user != null && user.getErrorCode().equals("0")) {
			handleRegisterSuccess(user);
			DensityUtil.showToast(this,"注册成功！" );
		}else{
			DensityUtil.showToast(this,"注册失败，请重试！" + user.getErrorMessage());
		}
	}

	@Override
	public void failure(RetrofitError error) {
		DensityUtil.showToast(this, "注册失败，请重试！");
	}
}
