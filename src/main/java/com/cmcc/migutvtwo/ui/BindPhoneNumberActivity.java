/*
 * Lets the user attach a phone number to the current account through two chained request flows.
 * Getting a code fetches a ticket with getTimeStamp("sms"), sends it Base64-encoded with the
 * number, then disables the button and drives CountdownHandler. Confirming validates the fields,
 * fetches a "bind" ticket and calls bindMobile. It then saves the new mobile on the stored user,
 * fetches a "flowrate" ticket and submits it before finishing, and a rebind with the right extras
 * also calls unwrapThirdparty and offers a password dialog. All network steps share one progress
 * dialog, and the destroyed flag stops most callbacks from touching the screen after onDestroy.
 */
package com.cmcc.migutvtwo.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.api.RegisterApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.Flowrate;
import com.cmcc.migutvtwo.bean.ReliveUser;
import com.cmcc.migutvtwo.bean.ReliveUser_info;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ClearInputHelper;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindPhoneNumberActivity extends BaseActivity {
	@Bind(R.id.title)
	TextView mTitle;

	@Bind(R.id.btn_get_sms_code)
	Button mGetSmsCodeButton;

	@Bind(R.id.input_username)
	EditText mUserName;
	@Bind(R.id.input_sms_code)
	EditText mSmsCode;
	@Bind(R.id.fr_username_delete)
	FrameLayout mFrUserNameDelete;

	/**
	 * Filled from the launching intent's extras in onCreate; notifyRebindSuccess calls the server
	 * only when bindTag is true and both strings are non-empty.
	 */
	private boolean bindTag;
	private String uname;
	private String bindOkTag;

	ClearInputHelper clearHelper;

	CountdownHandler countdownHandler;

	private ProgressDialog progressDialog;

	private UserAccountManager accountManager;

	/**
	 * Set in onDestroy and checked by most of the async callbacks, so a reply arriving after the
	 * screen is gone does not update its views or continue the chain.
	 */
	private boolean destroyed;

	private LiveUserApi apiService;
	/**
	 * Reloaded from the account manager on every onResume; submitBind reads its uname and writes
	 * the new mobile back into it, so it must be set before the bind request runs.
	 */
	private User user;

	class CountdownHandler extends Handler {

		/**
		 * Counts down one per tick. Starting at 30, the button shows 30 down to 1, then the label
		 * returns about 30 s later and the count is back at 30 for the next request.
		 */
		private int secondsRemaining = 30;

		public CountdownHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Ticks can still arrive after the views are gone; a null button ends the
				// countdown without rescheduling another tick.
				if (null != mGetSmsCodeButton) {
					if (secondsRemaining < 1) {
						mGetSmsCodeButton
								.setText(R.string.register_user_get_sms);
						mGetSmsCodeButton.setEnabled(true);
						secondsRemaining = 30;
					} else {
						mGetSmsCodeButton.setText(getString(
								R.string.countdown_time_msg, secondsRemaining));
						--secondsRemaining;
						sendEmptyMessageDelayed(0, 1000);
					}
				}
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_number);
		/* 重新绑定手机号获取相关参数 */
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			bindTag = bundle.getBoolean("bind_tag", false);
			uname = bundle.getString("uname");
			bindOkTag = bundle.getString("bindeng_ok_tag");
		}

		apiService = ApiClient.createService(UrlConfig.cltUrlBackup,
				LiveUserApi.class);
		accountManager = UserAccountManager.getInstance(this);

		// The handler runs on the main looper so the tick code can change the button text
		// directly.
		countdownHandler = new CountdownHandler(Looper.getMainLooper());

		clearHelper = new ClearInputHelper(mUserName, mFrUserNameDelete, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		user = accountManager.getUser();

		// The isRebind extra only changes the title; the rebind server steps depend on the
		// bind_tag extra instead.
		if (getIntent().getBooleanExtra("isRebind", false)) {
			mTitle.setText(R.string.change_phone_number);
		} else {
			mTitle.setText(R.string.bind_phone_number);
		}
	}

	@OnClick(R.id.btn_get_sms_code)
	void sendSmsCode() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			requestSmsCode();
		} else {
			NetworkUtils.showToast(BindPhoneNumberActivity.this,
					R.string.toast_msg_no_network);
		}
	}

	private void requestSmsCode() {
		// The dialog stays up across both requests: onSmsSent's reply dismisses it, and the else
		// branch here dismisses it silently when no usable ticket came back.
		showProgress();
		apiService.getTimeStamp("sms", new Callback<ErrorMessage>() {

			@Override
			public void success(ErrorMessage errorMessage, Response response) {
				if (!destroyed && errorMessage != null
						&& "0".equals(errorMessage.getErrorCode())
						&& !TextUtils.isEmpty(errorMessage.getErrorMessage())) {
					// The ticket travels in the message field of a reply whose code is "0"; an
					// empty message counts as failure.
					String ticket = errorMessage.getErrorMessage();
					onSmsSent(ticket);
				} else {
					dismissProgress();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				NetworkUtils.showToast(getApplicationContext(),
						getString(R.string.error_network));
				dismissProgress();
			}
		});
	}

	private void onSmsSent(String ticket) {
		ApiClient.createService(UrlConfig.cltUrlBackup, RegisterApi.class).requestSmsCode(
				mUserName.getText().toString(), "a", encodeParam(this, ticket), new Callback<ErrorMessage>() {

			@Override
			public void success(ErrorMessage errorMessage, Response response) {
				dismissProgress();
				// Disabling the button and sending the first tick starts the countdown described
				// on CountdownHandler; the final tick re-enables the button once the count runs
				// out.
				if (!destroyed && errorMessage != null && "0".equals(errorMessage.getErrorCode())) {
					mGetSmsCodeButton.setEnabled(false);
					countdownHandler.sendEmptyMessage(0);
				} else if (errorMessage != null) {
					NetworkUtils.showToast(getApplicationContext(), errorMessage.getErrorMessage());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				NetworkUtils.showToast(getApplicationContext(), getString(R.string.error_network));
				dismissProgress();
			}
		});
	}

	/** A ticket or code as the server takes it: Base64 of its UTF-8 bytes. */
	static String encodeParam(Context context, String value) {
		return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
	}

	@OnClick(R.id.btn_ok)
	void doBindPhoneNum() {
		// Checks run in order and stop at the first problem, marking that field with an error and
		// focusing it; only when the number, its format and the code all pass does the bind flow
		// start.
		if (TextUtils.isEmpty(mUserName.getText())) {
			mUserName.setError(getString(R.string.error_phone_null));
			mUserName.requestFocus();
		} else if (!isValidPhone(mUserName.getText())) {
			mUserName.setError(getString(R.string.error_phone_format));
			mUserName.requestFocus();
		} else if (TextUtils.isEmpty(mSmsCode.getText())) {
			mSmsCode.setError(getString(R.string.error_sms_code_null));
			mSmsCode.requestFocus();
		} else if (NetworkUtils.isNetworkAvailable(this)) {
			queryBindInfo();
		} else {
			NetworkUtils.showToast(BindPhoneNumberActivity.this,
					R.string.toast_msg_no_network);
		}
	}

	private void queryFlowrate(final String mobile) {
		showProgress();
		apiService.getTimeStamp("flowrate", new Callback<ErrorMessage>() {

			@Override
			public void success(ErrorMessage errorMessage, Response response) {
				// Any missing ticket or failed request closes the screen, since the binding was
				// already saved before this step.
				if (errorMessage != null
						&& "0".equals(errorMessage.getErrorCode())
						&& !TextUtils.isEmpty(errorMessage.getErrorMessage())) {
					String ticket = errorMessage.getErrorMessage();
					submitFlowrate(mobile, ticket);
				} else {
					dismissProgress();
					finish();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgress();
				finish();
			}
		});
	}

	private void queryBindInfo() {
		showProgress();
		apiService.getTimeStamp("bind", new Callback<ErrorMessage>() {

			@Override
			public void success(ErrorMessage errorMessage, Response response) {
				if (!destroyed && errorMessage != null
						&& "0".equals(errorMessage.getErrorCode())
						&& !TextUtils.isEmpty(errorMessage.getErrorMessage())) {
					String ticket = errorMessage.getErrorMessage();
					submitBind(ticket);
				} else {
					dismissProgress();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				NetworkUtils.showToast(getApplicationContext(),
						getString(R.string.error_network));
				dismissProgress();
			}
		});
	}

	private void submitBind(String ticket) {
		String smsCode = mSmsCode.getText().toString();
		// Both the SMS code and the ticket go out Base64-encoded through encodeParam, while the
		// number is sent as typed.
		apiService.bindMobile(user.getUname(), encodeParam(this, smsCode),
				mUserName.getText().toString(),
				encodeParam(getApplicationContext(), ticket),
				new Callback<ErrorMessage>() {

					@Override
					public void success(ErrorMessage errorMessage,
							Response response) {
						if (!destroyed && errorMessage != null
								&& "0".equals(errorMessage.getErrorCode())) {
							NetworkUtils.showToast(
									getApplicationContext(),
									errorMessage.getErrorMessage());

							// On success the new number is written into the cached user and saved
							// for the current account before the flowrate step starts; with an
							// empty number field the screen simply finishes.
							if (mUserName != null) {
								user.setMobile(mUserName.getText().toString());
								accountManager.saveUser(
										accountManager.getCurrentAccount(),
										user);

								if (!TextUtils.isEmpty(mUserName.getText())) {
									queryFlowrate(mUserName.getText()
											.toString());
								} else {
									finish();
								}
							}

							// notifyRebindSuccess runs after the flowrate request has been
							// started, so the two replies can arrive in either order.
							notifyRebindSuccess();
						} else if (errorMessage != null) {
							NetworkUtils.showToast(
									getApplicationContext(),
									errorMessage.getErrorMessage());
						}

						dismissProgress();
					}

					@Override
					public void failure(RetrofitError error) {
						NetworkUtils.showToast(getApplicationContext(),
								getString(R.string.error_network));
						dismissProgress();
					}
				});
	}

	private void submitFlowrate(String mobile, String ticket) {
		// The reply only decides whether its message is shown as a toast; the screen finishes
		// either way.
		apiService.submitFlowrate("344", "60000000042", "100", mobile, "1",
				encodeParam(getApplicationContext(), ticket),
				new Callback<Flowrate>() {

					@Override
					public void success(Flowrate flowrate, Response response) {
						if (flowrate != null
								&& "0".equals(flowrate.getCode())) {
							NetworkUtils.showToast(
									getApplicationContext(),
									flowrate.getMessage());
						}
						dismissProgress();
						finish();
					}

					@Override
					public void failure(RetrofitError error) {
						dismissProgress();
						finish();
					}
				});
	}

	private boolean isValidPhone(CharSequence phone) {

		if (TextUtils.isEmpty(phone)) {
			return false;
		}

		// Accepts exactly 11 digits: a three-digit prefix from the listed set, then eight more.
		// For example, a number starting 139 passes, one starting 154 fails because the 15 group
		// omits 4, and a 10-digit entry fails on length.
		String pattern = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";

		return Pattern.compile(pattern).matcher(phone).matches();
	}

	private void notifyRebindSuccess() {
		if (bindTag && !TextUtils.isEmpty(uname)
				&& !TextUtils.isEmpty(bindOkTag)) {
			apiService.unwrapThirdparty(uname, "1", uname,
					new Callback<ReliveUser_info>() {
						@Override
						public void success(ReliveUser_info reliveUser_info,
								Response response) {
							// The event carries the same uname sent to unwrapThirdparty; the reply
							// body is not inspected, and a failure is ignored without notice.
							EventBus.getDefault().post(new ReliveUser(uname));
							// The flowrate reply may have finished the screen already.
							if (!destroyed && !isFinishing()) {
								showInitialPasswordDialog();
							}
						}

						@Override
						public void failure(RetrofitError error) {

						}
					});
		}
	}

	public void showProgress() {
		// The dialog is created once and reused by every request; the isShowing check keeps
		// chained steps from showing it twice.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.tips_network));
		}

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgress() {
		// Doing nothing when no dialog exists or it is hidden lets callbacks call this whatever
		// state they reach it in.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void showInitialPasswordDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您的初始密码为:" + "123456" + ",请及时修改密码！");
		// The positive button opens AlterPwdActivity; the negative listener is empty, leaving only
		// the dialog's own dismiss on click.
		builder.setPositiveButton("去修改密码",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(BindPhoneNumberActivity.this,
								AlterPwdActivity.class);
						startActivity(intent);
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
}
