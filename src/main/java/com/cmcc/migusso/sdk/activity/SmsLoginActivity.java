/*
 * Runs an SMS-code login screen: the user enters a phone number, asks for a code, enters the code
 * and logs in. Button clicks go through onClick, which validates the input and calls AuthnHelper.
 * Its listener callbacks either start a one-second Timer countdown or post numbered messages to
 * the main-thread handler, which updates the button text or shows errors inline or in dialogs. A
 * login token is parsed on a worker thread and then handed back on the UI thread through
 * onAsyncResult to handleResult, which finishes with RESULT_OK on success. Text watchers keep each
 * button enabled only while the inputs it needs are filled.
 */
package com.cmcc.migusso.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.MiguUI;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.dialog.MessageDialog;
import com.cmcc.migusso.sdk.view.CircleButton;
import com.cmcc.migusso.sdk.view.ClearEditText;
import com.cmcc.migusso.sdk.view.TitleBar;
import com.cmcc.util.ClickUtil;
import com.cmcc.util.PhoneUtil;
import com.cmcc.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SmsLoginActivity extends SsoBaseActivity implements View.OnTouchListener{

	// 顶部标题栏
	private TitleBar titleBar;

	// 手机号码输入框
	ClearEditText usernameEditText;
	// 短信验证码输入框
	private ClearEditText smsCodeEditText;

	// 获取短信验证码按钮
	CircleButton getSmsButton;
	// 登录按钮
	CircleButton loginButton;

	// 用户名输入框下方的错误提示
	private TextView usernameErrorView;
	// 短信验证码输入框下方的错误提示
	private TextView smsCodeErrorView;

	// 是否已经输入了手机号码，默认值为false
	boolean phoneFilled = false;
	// 是否已经输入了短信验证码，默认值为false
	boolean smsCodeFilled = false;

	// 获取短信验证码时尝试的时间
	int countdownSeconds = 60;
	// 剩余的可尝试时间
	int remainingSeconds = countdownSeconds;

	// Timer负责更新剩余时间
	Timer countdownTimer;

	/**
	 * Both values are read again from the input fields on every click, so they only reflect the
	 * latest attempt.
	 */
	private String phoneNumber;
	private String smsCode;

	private AuthnHelper authnHelper;

	/**
	 * Taken from MiguUI in init. It parses the login token, and its afterLogin is called on both
	 * the success and the failure path of handleResult.
	 */
	TokenProcess tokenProcess;


	/**
	 * Message codes: 17 shows one countdown tick, 18 ends the countdown, 19 reports a failed code
	 * request, 20 reports a failed login. The handler is bound to the main looper so the Timer
	 * thread and SDK callbacks can post UI work, and messages that arrive while the activity is
	 * finishing are dropped.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if(isFinishing()){
				return;
			}

			switch (msg.what) {
			case 17:
				// The text is set before the decrement. Example: the first tick shows "60秒后重新获取"
				// and leaves 59, and one tick follows per second until the counter reaches 0, when
				// the timer posts 18 instead.
				getSmsButton.setText(remainingSeconds + "秒后重新获取"); // 更新剩余时间
				remainingSeconds--; // 减一秒
				getSmsButton.setEnabled(false);
				break;
			case 18:
				if (countdownTimer != null) { // 停止更新剩余时间
					countdownTimer.cancel();
					countdownTimer = null;
				}
				// Putting the counter back to countdownSeconds is also what the phone watcher
				// checks to know that no countdown is running.
				remainingSeconds = countdownSeconds; // 重置剩余时间为60秒
				getSmsButton.setText("获取验证码"); // 恢复按钮为"获取验证码"状态
				// The button is re-enabled only if a phone number is still in the field.
				if(phoneFilled){
					getSmsButton.setEnabled(true);
				}
				break;
			case 19:
				if(msg.obj != null){
					String errorMessage = msg.obj.toString();
					// arg1 carries the server resultCode. On the null-result path it is never set
					// and stays 0, so that case falls to the default dialog. Codes 103103 and
					// 103106 are shown under the phone field, and the network codes show fixed
					// text instead of the server message.
					switch (msg.arg1) {
					case 103103: //手机号码未注册
						showError(usernameErrorView, errorMessage);
						break;
					case 103106: //手机号码格式错误
						showError(usernameErrorView, errorMessage);
						break;
					case 103108: //短信验证码错误
					case 103109:
						MessageDialog md2 = new MessageDialog(context, errorMessage);
						md2.show();
						break;
					case 102101: //网络不可用
						MessageDialog md3 = new MessageDialog(context, "网络不可用，请稍后重试~");
						md3.show();
						break;
					case 102102: // 网络忙
					case 102220:
					case 102221:
					case 102222:
						MessageDialog md = new MessageDialog(context, "网络忙，请稍后重试~");
						md.show();
						break;
					default:
						MessageDialog md4 = new MessageDialog(SmsLoginActivity.this, errorMessage);
						md4.show();
						break;
					}
				}
				break;
			// Same mapping as message 19, but this message also closes the login progress dialog,
			// because every login failure path ends here.
			case 20:
				if(msg.obj != null){
					String errorMessage = msg.obj.toString();
					switch (msg.arg1) {
					case 103103: //手机号码未注册
						showError(usernameErrorView, errorMessage);
						break;
					case 103106: //手机号码格式错误
						showError(usernameErrorView, errorMessage);
						break;
					case 103108: //短信验证码错误
					case 103109:
						MessageDialog md2 = new MessageDialog(context, errorMessage);
						md2.show();
						break;
					case 102101: //网络不可用
						MessageDialog md3 = new MessageDialog(context, "网络不可用，请稍后重试~");
						md3.show();
						break;
					case 102102: // 网络忙
					case 102220:
					case 102221:
					case 102222:
						MessageDialog md = new MessageDialog(context, "网络忙，请稍后重试~");
						md.show();
						break;
					default:
						MessageDialog md4 = new MessageDialog(SmsLoginActivity.this, errorMessage);
						md4.show();
						break;
					}

				}
				dismissProgressDialog();
				break;

			}
		};
	};



	/**
	 * 根据错误码获取提示文字
	 */
	private static String getErrorMessage(int errorCode) {
		// Only the codes listed here get local text. An empty result tells callers to use the
		// server's resultString instead, for example for any code not matched below.
		String message;
		switch (errorCode) {
		case 103103:
			message = "手机号码未注册";
			break;
		case 103106:
			message = "请输入正确的手机号码";
			break;
		case 103108:
		case 103109:
			message = "短信验证码错误";
			break;
		default:
			message = "";
			break;
		}
		return message;
	}

	/**
	 * 显示错误框
	 *
	 * @param errorMsg
	 */
	final void showError(TextView errorView, String errorMsg) {
		// Clearing both views first means at most one error is visible at a time, and passing a
		// null view only clears.
		usernameErrorView.setText("");
		smsCodeErrorView.setText("");
		if (errorView != null) {
			errorView.setText(errorMsg);
		}
	}

	@Override
	protected final void init() {
		// init runs from the base onCreate, before this class calls setContentView and before
		// context is set, so it only reads configuration and builds the helper.
		appId = MiguUI.getInstance().getAppid();
		appKey = MiguUI.getInstance().getAppkey();
		authnHelper = new AuthnHelper(this);
		tokenProcess = MiguUI.getInstance().getTokenProcess();
	}

	@Override
	protected final void handleResult(JSONObject result) {
		// A null parse result is reported through message 20 so that the progress dialog still
		// gets dismissed.
		if(result == null){
			Message msg = Message.obtain();
			msg.what = 20;
			msg.obj = new String("登录出错");
			handler.sendMessage(msg);
			return;
		}

		result.toString();
		boolean isResultOk = result.optBoolean("result");
		result.optInt("errorCode");
		String errorString = result.optString("errorString");
		if(isResultOk){
			dismissProgressDialog();
			tokenProcess.afterLogin(result);
			this.setResult(Activity.RESULT_OK);
			finish();
		}else {
			Message msg = Message.obtain();
			msg.what = 20;
			if(!TextUtils.isEmpty(errorString)){
				msg.obj = errorString;
			}else {
				msg.obj = new String("登录失败");
			}
			handler.sendMessage(msg);
			// The screen stays open on failure so the user can try again.
			tokenProcess.afterLogin(result);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceUtil.getId(this, "sso_smsmlogin_getsms_btn")) { // 获取短信验证码
			// isFastClick throttles rapid repeated taps so that duplicate code requests are not
			// sent.
			if(!ClickUtil.isFastClick()){
				showError(null, "");
				phoneNumber = usernameEditText.getText().toString();
				if(PhoneUtil.isEmpty(phoneNumber)){
					showError(usernameErrorView, "请输入正确的手机号码");
				}else if(!PhoneUtil.isValid(phoneNumber)){
					showError(usernameErrorView, "请输入正确的手机号码");
				}else {
					if(authnHelper != null){
						authnHelper.getSmsCode(appId, appKey, phoneNumber, "3", new TokenListener() {

							@Override
							public void onGetTokenComplete(JSONObject result) {
								if(result == null){
									Message msg = Message.obtain();
									msg.what = 19;
									msg.obj = new String("获取短信验证码失败");
									handler.sendMessage(msg);
								}else {
									int code = result.optInt("resultCode",-1);
									// 102000 is the only resultCode treated as success; any other
									// value, including the -1 fallback, goes to message 19.
									if(code != 102000){
										Message msg = Message.obtain();
										msg.what = 19;
										msg.arg1 = code;
										String errorMessage = getErrorMessage(code);
										if(TextUtils.isEmpty(errorMessage)){
											msg.obj = result.optString("resultString");
										}else {
											msg.obj = errorMessage;
										}
										handler.sendMessage(msg);
									}else {
										// The previous timer is cancelled first so that two timers
										// never drive the same counter.
										if (countdownTimer != null) { // 停止上一次的倒计时
											countdownTimer.cancel();
										}
										// The Timer runs as a daemon, and it fires at once (delay
										// 0) and then every 1000 ms.
										countdownTimer = new Timer(true);
										countdownTimer.schedule(new TimerTask() {
											/**
											 * 通过Handler更新UI组件
											 */
											@Override
											public void run() {
												// The first two branches both post 17. Only a
												// counter at 0 or below posts 18.
												if (remainingSeconds == countdownSeconds) { // 第一次获取验证码
													handler.sendEmptyMessage(17);
												} else if (remainingSeconds > 0) { // 在60秒时间内
													handler.sendEmptyMessage(17);
												} else { // 停止更新剩余时间
													handler.sendEmptyMessage(18);
												}
											}
										}, 0, 1000);	// 每秒执行一次
									}
								}

							}
						});
					}
				}
			}

		} else if (view.getId() == ResourceUtil.getId(this, "sso_smsmlogin_login_btn")) {// 登录
			showError(null, "");
			phoneNumber = usernameEditText.getText().toString();
			smsCode = smsCodeEditText.getText().toString();
			// Checks run in order (empty phone, invalid phone, empty code, code shorter than 6
			// characters), and the first failure is shown with no request sent. Example: code
			// "12345" shows the code error and moves focus to the code field.
			if (PhoneUtil.isEmpty(phoneNumber)) {
				showError(usernameErrorView, "请输入正确的手机号码");
			} else if(!PhoneUtil.isValid(phoneNumber)){
				showError(usernameErrorView, "请输入正确的手机号码");
			} else if (TextUtils.isEmpty(smsCode)) {
				showError(smsCodeErrorView, "短信验证码错误");
			} else if (!TextUtils.isEmpty(smsCode) && smsCode.length()< 6) {
				showError(smsCodeErrorView, "短信验证码错误");
				smsCodeEditText.requestFocus();
			} else {
				if(authnHelper != null){
					// The dialog shown here is closed by message 20 on failure or by handleResult
					// on success.
					showProgressDialog("登录中");
					authnHelper.getAccessTokenByCondition(appId, appKey, 3, phoneNumber, smsCode, new TokenListener() {
						@Override
						public void onGetTokenComplete(JSONObject result) {
							if(result == null){
								Message msg = Message.obtain();
								msg.what = 20;
								msg.obj = new String("登录失败");
								handler.sendMessage(msg);
							}else {
								int code = result.optInt("resultCode",-1);
								if(code != 102000){
									Message msg = Message.obtain();
									msg.what = 20;
									msg.arg1 = code;
									String errorMessage = getErrorMessage(code);
									if(TextUtils.isEmpty(errorMessage)){
										msg.obj = result.optString("resultString");
									}else {
										msg.obj = errorMessage;
									}
									handler.sendMessage(msg);
								}else{
									// The null fallback turns a missing token into null, which the
									// isEmpty check below catches.
									final String token = result.optString("token", null);
									if(TextUtils.isEmpty(token)){
										Message msg = Message.obtain();
										msg.what = 20;
										msg.obj = new String("token为空");
										handler.sendMessage(msg);
									}else {
										// parseToken runs off the main thread. Its result is
										// posted back with runOnUiThread so that handleResult can
										// touch views and finish the activity.
										new Thread(new Runnable() {

											@Override
											public void run() {
												final JSONObject data = tokenProcess.parseToken(token);
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														onAsyncResult(data);
													}
												});
											}

										}).start();
									}
								}
							}
						}
					});
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "sso_activity_smslogin"));
		// The soft keyboard is kept visible whenever this screen is shown.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		titleBar = (TitleBar) findViewById(ResourceUtil.getId(this, "sso_smslogin_title_bar"));
		usernameEditText = (ClearEditText) findViewById(ResourceUtil
				.getId(this, "sso_smslogin_username_edt"));
		smsCodeEditText = (ClearEditText) findViewById(ResourceUtil
				.getId(this, "sso_smslogin_smscode_edt"));
		getSmsButton = (CircleButton) findViewById(ResourceUtil.getId(this,
				"sso_smsmlogin_getsms_btn"));
		loginButton = (CircleButton) findViewById(ResourceUtil.getId(this,
				"sso_smsmlogin_login_btn"));

		usernameErrorView = (TextView) findViewById(ResourceUtil.getId(this,
				"sso_smslogin_username_errtv"));
		smsCodeErrorView = (TextView) findViewById(ResourceUtil.getId(this,
				"sso_smslogin_smscode_errtv"));


		// Both buttons start disabled until the text watchers see input.
		getSmsButton.setEnabled(false);
		loginButton.setEnabled(false);

		/**
		 * 设置标题栏事件
		 */
		titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {

			@Override
			public void onClick(Button button) {
				// Replaces the title bar button's click handler: it opens LoginActivity with the
				// same appid/appkey and closes this screen.
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showProgressDialog();
						Intent intent = new Intent(getApplicationContext(),
								LoginActivity.class);
						intent.putExtra("appid", appId);
						intent.putExtra("appkey", appKey);
						startActivity(intent);
						finish();
						dismissProgressDialog();
					}
				});

			}
		});

		usernameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable phoneNumberInput) {
				showError(null, "");
				phoneFilled = TextUtils.isEmpty(phoneNumberInput.toString()) ? false : true; // 判断是否已经输入了手机号码
				// Getting a code is possible only with a phone number entered and no countdown
				// running, which is when remainingSeconds is back at its starting value.
				if(phoneFilled && remainingSeconds ==  countdownSeconds){ // 若输入了手机号码，则设置“获取短信验证码”按钮可用状态
					getSmsButton.setEnabled(true);
				}else {
					getSmsButton.setEnabled(false);
				}
				// Only non-emptiness is checked here; the number format and the code length are
				// checked later in onClick.
				if (phoneFilled && smsCodeFilled) { // 是否已经输入了手机号码和短信验证码
					loginButton.setEnabled(true);
				} else {
					loginButton.setEnabled(false);
				}
			}
		});

		smsCodeEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable smsCodeInput) {
				showError(null, "");
				smsCodeFilled = TextUtils.isEmpty(smsCodeInput.toString()) ? false : true; // 判断是否输入了短信验证码
				if (phoneFilled && smsCodeFilled) { // 是否已经输入了手机号码和短信验证码
					loginButton.setEnabled(true);
				} else {
					loginButton.setEnabled(false);
				}
			}

		});

		getSmsButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		this.usernameEditText.setOnTouchListener(this);
		this.smsCodeEditText.setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the helper makes later onClick calls skip their requests. Removing queued
		// messages and cancelling the timer stops countdown updates to a destroyed screen.
		authnHelper = null;
		handler.removeCallbacksAndMessages(null);
		if (countdownTimer != null) { // 停止更新剩余时间

			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		showError(null, "");

		// Returning false lets the field still handle the touch, for example for focus, after the
		// errors are cleared.
		return false;
	}

}
