/*
 * General registration screen that sends a register request straight from the two input fields on
 * click, without local validation or a network check. The result handling matches the username
 * screen: a User with error code "0" is saved through the account manager, the app-wide userId is
 * set and the screen closes, while other outcomes show a failure toast. The action_register menu
 * item opens the login screen and closes this one.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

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
 * 用户注册页面
 */
public class UserRegisterActivity extends BaseActivity implements Callback {

	@Bind(R.id.input_username)
	EditText mInputUsername;
	@Bind(R.id.input_password)
	EditText mInputPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
        setToolbarTitle("注册");
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reg_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_register:
                // Finishing after starting login removes this screen from the back stack.
                startActivity(new Intent(UserRegisterActivity.this, UserLoginActivity.class));
                finish();
                break;
            default:
                break;
        }
        // The superclass still sees every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }

	public void handleRegisterResult(User user, Response response) {
        // Success needs a non-null user with error code "0"; otherwise the server message, if any,
        // is appended to the toast.
        if (user != null&&user.getErrorCode().equals("0")) {
            saveUserAndFinish(user);
            DensityUtil.showToast(UserRegisterActivity.this,"注册成功！");
        } else {
            DensityUtil.showToast(UserRegisterActivity.this,"注册失败，请重试！"+(user != null ? user.getErrorMessage() : ""));
        }
	}

	@OnClick(R.id.btn_register) 
	void onRegisterButtonClick() {
		// The text is read at click time, and empty strings are sent as they are because nothing
		// checks them here.
		String username = mInputUsername.getText().toString();
		String password = mInputPassword.getText().toString();

		RegisterApi service = ApiClient.createService(UrlConfig.cltUrl,RegisterApi.class);
		service.register(username, password, "a", this);
	}

	private void saveUserAndFinish(User user) {
		// Login is recorded with the field text as it stands when the response arrives.
		UserAccountManager.getInstance(this).login(mInputUsername.getText().toString(),
                mInputPassword.getText().toString(), user);
        if (user.getUid() == null) {
            MiGuApplication.userId = null;
        } else {
            MiGuApplication.userId = user.getUid();
        }
		finish();
	}

    @Override
    public void success(Object user, Response response) {
        // The cast assumes the response body is a User.
        handleRegisterResult((User)user, response);
    }

    @Override
    public void failure(RetrofitError error) {
        DensityUtil.showToast(UserRegisterActivity.this,"注册失败，请重试！");
    }
}
