/*
 * Signs a user in, switches between password login, common login and password-reset screens, and
 * hands the signed-in account back to the account authenticator. mode picks the screen, and
 * isSmsMode with loginMode pick the common-login variant. Every click handler reads these fields
 * to choose which inputs to check and which RegisterApi call to send. Login results come back
 * through success or LoginCallback into onLoginResult. A "202" answer turns on the picture-code
 * step: loginUser first sends the picture code, and VerifyCodeCallback sets needVerifyCode and
 * calls loginUser again to finish the login. On success the account is stored through
 * UserAccountManager, the authenticator result is set, and the activity finishes.
 */
package com.cmcc.migutvtwo.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.RegisterApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.AccountAuthenticatorActivity;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.CenterType;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.widget.ClearInputHelper;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.Md5Util;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity itself is the Retrofit callback for login and commonLogin. Password reset uses
 * LoginCallback, and both paths end in onLoginResult.
 */
public class UserLoginActivity extends AccountAuthenticatorActivity implements
		View.OnFocusChangeListener, Callback<User> {

	protected static final String BASE_URL = UrlConfig.cltUrl;
	private RegisterApi apiService;
	@Bind(R.id.str_userlogin_sure)
	Button mOkButton;
	@Bind(R.id.str_userlogin_getsmscode)
	Button mGetSmsCodeButton;
	@Bind(R.id.str_userlogin_username)
	EditText mUserName;
	@Bind(R.id.str_userlogin_pwd)
	EditText mPassword;
	@Bind(R.id.str_userlogin_smscode)
	EditText mSmsCode;
	@Bind(R.id.str_userlogin_DVCode)
	EditText mDVCode;
	@Bind(R.id.pass_visibility_switch)
	ImageView mSwitchPwd;
	@Bind(R.id.userlogin_username_delete)
	FrameLayout mFrUserNameDelete;
	@Bind(R.id.str_userlogin_title)
	TextView mTitle;
	@Bind(R.id.txt_userlogin_reg)
	TextView mRegisterOrLogin;
	@Bind(R.id.txt_userlogin_forgetpwd)
	TextView mForgotPwd;
	@Bind(R.id.title_name)
	TextView mLableName;
	@Bind(R.id.title_sms)
	TextView mLableSms;
	@Bind(R.id.title_pwd)
	TextView mLablePwd;
	@Bind(R.id.layout_userlogin_smsverification)
	LinearLayout mSmsLayout;
	@Bind(R.id.video_clear_rl)
	SimpleDraweeView mGetDVCodeView;
	@Bind(R.id.login_verify)
	LinearLayout mDVCodeLayout;

	/**
	 * Only dismissProgress reads this field, and it skips the dialog while it is null or not
	 * showing.
	 */
	private ProgressDialog progressDialog;
	// 0为密码登录 2为短信验证码登录
	private int loginMode = 2;
	// 0为密码登录 1为通用登录 2为忘记密码
	public int mode = 0;
	/**
	 * Read by loginUser only while mode is 1. In that mode true means mobile plus SMS code, and
	 * false means username plus password. forgetPwd keeps it in step with loginMode.
	 */
	public boolean isSmsMode = true; // 用于存放登录模式

	private boolean passwordVisible = false; // 用于存放密码状态
	private ClearInputHelper clearTextHelper;
	/**
	 * Chooses which credentials handleLoginSuccess stores: the returned uname, or the typed
	 * username and password. loginUser sets it to false before a mode-0 login.
	 */
	private boolean useUserFromSession = false;
	/**
	 * Set to true by VerifyCodeCallback once the picture code is accepted, so the next loginUser
	 * skips re-verifying. loginUser clears it again just before sending the login.
	 */
	boolean needVerifyCode = false;
	MainThreadHandler mainHandler;

	/**
	 * Created when the field is initialised but only attached to the fields in onCreate, once the
	 * views are bound.
	 */
	private View.OnFocusChangeListener usernameFocusListener = new UsernameFocusListener(
			this);
	private View.OnFocusChangeListener passwordFocusListener = new PasswordFocusListener(
			this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bound views are used right after setContentView, so they must be attached by the
		// time it returns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		// init actionbar
		setToolbarTitle("登录");
		// One RegisterApi shared by the login, SMS, picture-code and reset requests sent from this
		// screen.
		apiService = ApiClient.create(BASE_URL, RegisterApi.class);
		mUserName.setOnFocusChangeListener(usernameFocusListener);
		mPassword.setOnFocusChangeListener(passwordFocusListener);
		// The helper pairs the username field with its delete frame.
		clearTextHelper = new ClearInputHelper(mUserName, mFrUserNameDelete,
				null);
		// A Handler on the main looper that keeps a reference to this activity.
		mainHandler = new MainThreadHandler(this, Looper.getMainLooper());

	}

	/**
	 * 处理登录成功
	 * 
	 * @param user
	 *            返回的用户数据
	 */
	private void handleLoginSuccess(
			User user) {
		// A code is sent to the user's mobile only when the server returned one; an empty or null
		// mobile skips the request.
		if (!TextUtils.isEmpty(user.getMobile())) {
			requestVerifyCode(user.getMobile());
		}

		if (useUserFromSession) {
			if (this != null) {
				UserAccountManager.getInstance(this).login(user.getUname(), "migutv", user);
			}
		} else {
			if (mUserName != null && mPassword != null) {
				UserAccountManager.getInstance(this).login(mUserName.getText().toString(),
						mPassword.getText().toString(), user);
			}
		}
		// Mirrors the returned uid into the app-wide userId; a null uid clears it.
		if (user.getUid() == null) {
			MiGuApplication.userId = null;
		} else {
			MiGuApplication.userId = user.getUid();
		}
		// A caller waiting through the account authenticator gets the signed-in account.
		Account account = UserAccountManager.getInstance(this).getCurrentAccount();
		// The authenticator gets a name and type only when UserAccountManager reports a current
		// account after the login call; otherwise no result bundle is set.
		if (account != null) {
			Bundle result = new Bundle();
			result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
			setAccountAuthenticatorResult(result);
		}
		// Closes the login screen on every success path, whether or not an account was found.
		finish();

	}

	private void requestVerifyCode(String phone) {
		// Uses its own RegisterApi instance with fixed request fields and the phone;
		// MobileCodeCallback ignores both outcomes.
		RegisterApi verifyApi = ApiClient.create(BASE_URL, RegisterApi.class);
		verifyApi.requestMobileCode("344", "60000000042", "100", phone, "1",
				new MobileCodeCallback(this));
	}

	public void onLoginResult(User user,
			Response response) {
		// An error code of "0" means success. The CenterType event is posted after
		// handleLoginSuccess has already called finish.
		if (user != null && "0".equals(user.getErrorCode())) {
			dismissProgress();
			handleLoginSuccess(user);
			de.greenrobot.event.EventBus.getDefault().post(new CenterType(0x00));
		} else if (user != null && "202".equals(user.getErrorCode())) {
			DensityUtil.showToast(this, user.getErrorMessage());
			mDVCodeLayout.setVisibility(View.VISIBLE);
			refreshDVCode();
		} else {

			// Any other code, or a null user, gets a fresh picture in case the layout is visible,
			// plus a toast. The text falls back to a fixed message when there is no user.
			refreshDVCode();
			dismissProgress();
			DensityUtil.showToast(this, user != null ? user.getErrorMessage() : "登录失败");
		}
	}

	/**
	 * Focus is handled by the two dedicated listeners attached in onCreate; this interface method
	 * does nothing.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * Called for network failures of login and commonLogin, and forwarded to by LoginCallback for
	 * password reset.
	 */
	@Override
	public void failure(RetrofitError error) {
		com.cmcc.migutvtwo.util.DensityUtil.showToast(this, getString(R.string.str_network_error));
		dismissProgress();
	}

	/**
	 * Accepts exactly 11 digits whose first three match the listed prefixes. For example,
	 * "13812345678" passes, while "16612345678" fails on the prefix and "1381234567" fails on
	 * length.
	 */
	private boolean isValidMobile(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			Pattern pattern = Pattern
					.compile("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
			return pattern.matcher(target).matches();
		}
	}

	/**
	 * Accepts 6 to 15 letters, digits or underscores. "user_01" passes and "abc" is too short.
	 */
	private boolean isValidUsername(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			Pattern pattern = Pattern
					.compile("^[a-zA-Z0-9_]{6,15}$");
			return pattern.matcher(target).matches();
		}
	}

	/**
	 * Accepts 6 to 16 letters or digits with no other characters. "abc123" passes and "abc_123"
	 * fails on the underscore.
	 */
	final boolean isValidPassword(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,16}$");
			return pattern.matcher(target).matches();
		}
	}

	final void refreshDVCode() {
		// Requests a picture code for whatever is typed in the username field.
		// DVCodeRequestCallback loads the returned address into mGetDVCodeView.
		if (mUserName.getText() != null) {
			DVCodeRequestCallback callback = new DVCodeRequestCallback(this);
			apiService
					.requestDVCode(mUserName.getText().toString(), callback);

		}
	}

	/*
	 * onClick Method
	 */

	@OnClick(R.id.str_userlogin_getsmscode)
	void getSmsCode() {
		// The network is checked before anything else, so offline taps only show a warning.
		if (!DensityUtil.isNetworkAvailable(this)) {
			DensityUtil.showToastRes(this, R.string.warning_network_unavailable);
			return;
		}
		// Password login (mode 0) has no SMS step, so the tap is ignored there. Modes 1 and 2 send
		// the typed username as the phone.
		if (mode == 0) {
			return;
		} else {
			SmsCodeCallback rsSmsCodeAsyncCallback = new SmsCodeCallback(this);
			apiService.requestSmsCode( mUserName
					.getText().toString(), "a",
					rsSmsCodeAsyncCallback);
		}
	}

	@OnClick(R.id.str_userlogin_sure)
	void loginUser() {
		// Checks run in order: username present, username format for the mode, password present,
		// password policy outside mode 0. The first failure sets an error, focuses its field and
		// stops.
		String username = mUserName.getText().toString();
		String password = mPassword.getText().toString();
		if (TextUtils.isEmpty(username)) {
			mUserName.setError(getString(R.string.error_field_required));
			mUserName.requestFocus();
		} else {
			// Mode 2 and the SMS variant of mode 1 both expect a mobile number. Mode 0 skips
			// format checks and accepts any non-empty username.
			if ((mode == 1 && isSmsMode)
					|| mode == 2) {
				if (!isValidMobile(mUserName.getText())) {
					mUserName.setError(getString(R.string.str_userlogin_mobilecheck));
					mUserName.requestFocus();
					return;
				} else {
					mUserName.setError(null);
				}
			} else if (mode == 1 && !isSmsMode) {
				if (!isValidUsername(mUserName.getText())) {
					mUserName
							.setError(getString(R.string.str_common_usernamepolicy));
					mUserName.requestFocus();
					return;
				} else {
					mUserName.setError(null);
				}
			}
			if (TextUtils.isEmpty(password)) {
				mPassword.setError(getString(R.string.error_password_required));
				mPassword.requestFocus();
			} else {
				if (mode != 0) {
					if (!isValidPassword(mPassword.getText())) {
						mPassword.setError(getString(R.string.str_common_passwordpolicy));
						mPassword.requestFocus();
						return;
					}
					mPassword.setError(null);

				}

				// A visible picture-code layout means the server asked for one. The code is
				// verified first, and VerifyCodeCallback re-enters this method with needVerifyCode
				// true to reach the else branch.
				if (mDVCodeLayout.getVisibility() == View.VISIBLE
						&& !needVerifyCode) {
					apiService.verifyDVCode(mUserName.getText().toString(), mDVCode
							.getText().toString(), new VerifyCodeCallback(this));
				} else {
					if (DensityUtil.isNetworkAvailable(this)) {
						needVerifyCode = false;
						ScreenUtil.hideSoftInputFocused(this);
						// Each mode sends the password as an MD5 hash, and mode 0 calls plain
						// login.
						if (mode == 0) {
							useUserFromSession = false;
							com.orhanobut.logger.Logger.d(Md5Util.md5(password));
							apiService.login(username, Md5Util.md5(password),
									"a", this);
						} else if (mode == 1) {
							if (loginMode == -1) {
								return;
							} else {
								// In the SMS variant (loginMode 2) the extra field is the MD5 of
								// the SMS code with "migutv" appended. The password variant
								// (loginMode 0) sends an empty string.
								String mLoginMode = "";
								if (loginMode == 2) {
									mLoginMode = Md5Util.md5(mSmsCode.getText()
											.toString() + "migutv");
								}
								apiService.commonLogin(username,
										Md5Util.md5(password), "a", loginMode,
										mLoginMode, this);
							}
						} else if (mode == 2) {
							// Reset sends the hashed new password twice, plus the hashed SMS code.
							// The answer is a User handled like a login through LoginCallback.
							apiService.resetPassword(username,
									Md5Util.md5(password), Md5Util.md5(password), "a",
									"2", Md5Util.md5(mSmsCode.getText().toString()
											+ "migutv"), new LoginCallback(this));
						}
					} else {
						DensityUtil.showToastRes(this, R.string.warning_network_unavailable);
					}
				}
			}
		}
	}

	@OnClick(R.id.txt_userlogin_register)
	void gotoRegister() {
		Intent i = new Intent(this, RegisterActivity.class);
		// Request code 0x09; onActivityResult only looks at the result code.
		startActivityForResult(i, 0x09);
	}

	@OnClick(R.id.video_clear_rl)
	void getDVCode() {
		refreshDVCode();
	}

	@OnClick(R.id.txt_userlogin_forgetpwd)
	void forgetPwd() {
		// Any mode switch hides the picture-code step, so it is only shown again after a new "202"
		// answer.
		mDVCodeLayout.setVisibility(View.GONE);

		// In mode 1 this link toggles between the SMS and password variants, swapping loginMode
		// between 2 and 0. From mode 0 or 2 it opens the reset screen (mode 2).
		if (mode == 1) {
			if (isSmsMode) {
				isSmsMode = false;
				loginMode = 0;
				mLableName.setText(R.string.str_userlogin_name);
				mUserName.setHint(R.string.str_userlogin_username_or_mobile);
				mForgotPwd.setText(R.string.str_userlogin_forgetpwd);
				mSmsLayout.setVisibility(View.GONE);
				mUserName.setInputType(InputType.TYPE_CLASS_TEXT);
			} else {
				isSmsMode = true;
				loginMode = 2;
				mLableName.setText(R.string.str_userlogin_sms);
				mUserName.setHint(R.string.str_userlogin_mobilelogin);
				mForgotPwd.setText(R.string.str_userlogin_getsms);
				mSmsLayout.setVisibility(View.VISIBLE);
				mUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		} else {
			mode = 2;
			mTitle.setText(R.string.login_title);
			mTitle.setTextColor(getResources().getColor(R.color.black));
			mLableName.setText(R.string.str_userlogin_sms);
			mUserName.setHint(R.string.str_userlogin_mobilelogin_newmobile);
			mLablePwd.setText(R.string.str_userlogin_pwd);
			mPassword.setHint(R.string.str_userlogin_pwd_hint3);
			mOkButton.setText(R.string.str_userlogin_ok);
			mSmsLayout.setVisibility(View.VISIBLE);
			mRegisterOrLogin.setText(R.string.str_userlogin_login);
			mForgotPwd.setText(R.string.str_userlogin_forgetpwd2);
			mUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	@OnClick(R.id.txt_userlogin_reg)
	void updateRegisterOrLogin() {
		// Clears the username error and the picture-code step before the labels change, since the
		// checks differ by mode.
		mUserName.setError(null);
		mDVCodeLayout.setVisibility(View.GONE);
		mTitle.setText(R.string.str_common_title);
		mTitle.setTextColor(getResources()
				.getColor(R.color.order_item_actionbtn_default));
		// Mode 0 goes to mode 1 in its SMS variant, and mode 1 or 2 go back to mode 0. For
		// example, from the reset screen (2) one tap returns to password login (0).
		if (mode == 0) {
			mode = 1;
			isSmsMode = true;
			loginMode = 2;
			mLableName.setText(R.string.str_userlogin_sms);
			mUserName.setHint(R.string.str_userlogin_mobilelogin);
			mLablePwd.setText(R.string.tv_password);
			mPassword.setHint(R.string.str_userlogin_pwd_hint2);
			mOkButton.setText(R.string.str_userlogin_ok2);
			mRegisterOrLogin.setText(R.string.str_userlogin_login);
			mForgotPwd.setText(R.string.str_userlogin_getsms);
			mSmsLayout.setVisibility(View.VISIBLE);
			isValidMobile(mUserName.getText());
			isValidPassword(mPassword.getText());
			mUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			mode = 0;
			mLableName.setText(R.string.str_userlogin_name);
			mUserName.setHint(2131230977);
			mLablePwd.setText(R.string.tv_password);
			mPassword.setHint(R.string.str_userlogin_pwd_hint2);
			mOkButton.setText(R.string.str_userlogin_ok1);
			mRegisterOrLogin.setText(R.string.btn_register);
			mForgotPwd.setText(R.string.str_userlogin_forgetpwd2);
			mSmsLayout.setVisibility(View.GONE);
			mUserName.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

	@OnClick(R.id.pass_visibility_switch)
	void switchPwd() {

		// The input type is picked from passwordVisible before the flag flips, so each tap applies
		// the state named by the flag's old value.
		if (passwordVisible) {
			mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mSwitchPwd.setImageResource(R.drawable.pwd_visible_icon);
		} else {
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			mSwitchPwd.setImageResource(R.drawable.pwd_hide_icon);
		}
		// Changing the input type can move the cursor, so it is placed back at the end of the
		// text.
		mPassword.setSelection(mPassword.length());
		passwordVisible = !passwordVisible;
	}

	public void dismissProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		// A result code of 0x0a from a started activity also closes this screen; every other
		// result is ignored.
		switch (resultCode) {
		case 0x0a:
			finish();
		default:
		}
	}

	@Override
	public void success(
			User user, Response response) {
		// Direct login and commonLogin answers arrive here and share onLoginResult with the reset
		// path.
		onLoginResult(user, response);

	}

	@Override
	public void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// When the launching intent carries reg_flag true, mode is forced to 0 so
		// updateRegisterOrLogin lands on mode 1 in its SMS variant. This repeats on every resume
		// while that intent stays.
		boolean regFlag = intent.getBooleanExtra("reg_flag", false);
		if (regFlag) {
			mode = 0;
			updateRegisterOrLogin();
		}
	}

	static class MainThreadHandler extends Handler {
		private final UserLoginActivity activity;

		MainThreadHandler(UserLoginActivity activity, Looper looper) {
			super(looper);
			this.activity = activity;
		}
	}

	/**
	 * On blur, checks the username with the same rule loginUser applies for the current mode. It
	 * sets an error but never clears one.
	 */
	static class UsernameFocusListener implements View.OnFocusChangeListener {
		private final UserLoginActivity activity;

		UsernameFocusListener(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Leaving the field checks it as loginUser() does for the current mode.
			if (hasFocus || TextUtils.isEmpty(activity.mUserName.getText()) || activity.mode == 0) {
				return;
			}
			if (activity.mode == 2 || activity.isSmsMode) {
				if (!activity.isValidMobile(activity.mUserName.getText())) {
					activity.mUserName.setError(activity.getString(R.string.str_userlogin_mobilecheck));
				}
			} else if (!activity.isValidUsername(activity.mUserName.getText())) {
				activity.mUserName.setError(activity.getString(R.string.str_common_usernamepolicy));
			}
		}
	}

	static class PasswordFocusListener implements View.OnFocusChangeListener {
		private final UserLoginActivity activity;

		PasswordFocusListener(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// On blur in mode 1 or 2, a non-empty password that fails isValidPassword is marked.
			// An empty password is left to loginUser.
			if (!hasFocus && activity.mode != 0 && !TextUtils.isEmpty(activity.mPassword.getText())
					&& !activity.isValidPassword(activity.mPassword.getText())) {
				activity.mPassword.setError(activity.getString(R.string.str_common_passwordpolicy));
			}
		}
	}

	/** The verification code sent to the signed-in user's mobile; nothing is shown for it. */
	static class MobileCodeCallback implements Callback<ErrorMessage> {
		MobileCodeCallback(UserLoginActivity activity) {
		}

		@Override
		public void success(ErrorMessage message, Response response) {
		}

		@Override
		public void failure(RetrofitError error) {
		}
	}

	/** Shows the picture code whose address the server returns. */
	static class DVCodeRequestCallback implements Callback<ErrorMessage> {
		private final UserLoginActivity activity;

		DVCodeRequestCallback(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(ErrorMessage message, Response response) {
			// The view is checked because the answer can arrive after unbind has set it to null.
			// Only code "0" carries an image address.
			if (message != null && "0".equals(message.getErrorCode()) && activity.mGetDVCodeView != null) {
				activity.mGetDVCodeView.setImageURI(Uri.parse(message.getMessage()));
			}
		}

		@Override
		public void failure(RetrofitError error) {
			// A failed picture request only shows the network error; the old picture stays.
			DensityUtil.showToastRes(activity, R.string.str_network_error);
		}
	}

	/**
	 * Reports to the user whether the SMS code request succeeded, using the server's message on a
	 * non-zero code.
	 */
	static class SmsCodeCallback implements Callback<ErrorMessage> {
		private final UserLoginActivity activity;

		SmsCodeCallback(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(ErrorMessage message, Response response) {
			if (message != null && "0".equals(message.getErrorCode())) {
				DensityUtil.showToast(activity, "验证码已发送");
			} else {
				// A null body falls back to a fixed failure text.
				DensityUtil.showToast(activity, message != null ? message.getErrorMessage() : "验证码发送失败");
			}
		}

		@Override
		public void failure(RetrofitError error) {
			DensityUtil.showToastRes(activity, R.string.str_network_error);
		}
	}

	/** A right picture code lets the login go on; a wrong one fetches a new picture. */
	static class VerifyCodeCallback implements Callback<ErrorMessage> {
		private final UserLoginActivity activity;

		VerifyCodeCallback(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(ErrorMessage message, Response response) {
			if (message != null && "0".equals(message.getErrorCode())) {
				// The flag must be set before loginUser runs again, or it would send the picture
				// code a second time instead of logging in.
				activity.needVerifyCode = true;
				activity.loginUser();
			} else {
				DensityUtil.showToast(activity, message != null ? message.getErrorMessage() : "验证码错误");
				// A rejected code shows the server's message and loads a new picture for the next
				// try.
				activity.refreshDVCode();
			}
		}

		@Override
		public void failure(RetrofitError error) {
			DensityUtil.showToastRes(activity, R.string.str_network_error);
		}
	}

	/** The password reset answers with the user, who is then signed in. */
	static class LoginCallback implements Callback<User> {
		private final UserLoginActivity activity;

		LoginCallback(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(User user, Response response) {
			// Sends the reset answer through the same "0"/"202"/other handling as a normal login.
			activity.onLoginResult(user, response);
		}

		@Override
		public void failure(RetrofitError error) {
			activity.failure(error);
		}
	}
}
