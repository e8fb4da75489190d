/*
 * Lets the logged-in user edit their nickname. onCreate loads preferences, builds the user-center
 * service and reads the current user, then setupViews fills the field from the "nickname" intent
 * extra and wires the done button. Done sends a signed modifyUser request; on a SUCCESS code it
 * posts the full profile to saveUserRegister, stores the new nickname in the account manager and
 * finishes. A non-SUCCESS code or a request failure shows a toast and finishes. Clicking
 * nickName_linear_tv2 instead fetches the nickname by user name and puts it in the field.
 */
package com.cmcc.migutvtwo.ui;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.LiveUser;
import com.cmcc.migutvtwo.bean.Nickname;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserCenture;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.cmcc.migutvtwo.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ChangeNickname extends BaseActivity {
	/**
	 * Set once in onCreate before setupViews; loadNickname reads its user name.
	 */
	private User currentUser;
	/**
	 * Holds the nickname returned by the last successful loadNickname call.
	 */
	private String nickname;
	private UserAccountManager authManager;
	private EditText nicknameEdit;
	private Button doneButton;
	private ImageView avatarView;
	/**
	 * User-center service built in onCreate; used only for saveUserRegister after modifyUser
	 * succeeds.
	 */
	private LiveUserApi userApi;
	/**
	 * Default preferences that supply registtime, userName and password to the update flow.
	 */
	private SharedPreferences prefs;
	// 传感器管理
	private SensorManager sensorManager = null;
	// 振动器
	private Vibrator vibrator = null;

	/**
	 * Looks up views in the content layout, so it must run after setContentView.
	 */
	private void setupViews() {
		nicknameEdit = (EditText) findViewById(R.id.nickName_linear_tv1);
		if (nicknameEdit != null) {
			// A missing extra clears the field, the "未设置" placeholder leaves the layout's own
			// text, and any other value is shown for editing.
			if (getIntent().getStringExtra("nickname") == null) {
				nicknameEdit.setText("");
			} else if (!"未设置".equals(getIntent().getStringExtra("nickname"))) {
				nicknameEdit.setText(getIntent().getStringExtra("nickname"));
			}
		}
		// Consumes only hardware Enter key events; every other editor action returns false and
		// gets default handling.
		nicknameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions deliver no key event
				return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
			}
		});
		doneButton = (Button) findViewById(R.id.nickname_done_tv);
		avatarView = (ImageView) findViewById(R.id.nickName_relative_iv);

		if (doneButton != null) {
			doneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty input sends nothing and only shows the nickname_error toast.
					if (nicknameEdit != null && !TextUtils.isEmpty(nicknameEdit.getText())) {
						final String newNickname = nicknameEdit.getText().toString();
						currentUser.getUid();
						// A new service for apiMiguUrl is built on each click.
						LiveUserApi service = ApiClient.createCachedServiceWithCache(
								UrlConfig.apiMiguUrl, LiveUserApi.class, ChangeNickname.this, false);
						// The user is read from the account manager at click time, not taken from
						// currentUser.
						final User loginUser = UserAccountManager.getInstance(
								ChangeNickname.this).getUser();
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("userId", loginUser.getUid());
						params.put("userToken", loginUser.getUsertoken());
						params.put("nickName", newNickname);
						// 当前时间戳
						params.put("timestamp", (System.currentTimeMillis()) / 1000);
						// The body is signed: the JSON is hashed with CryptoUtil.hash, the hash is
						// encrypted with the private key and sent as sign with scheme "RSA". The
						// body bytes come from serializing the same map again.
						Gson jsonSerializer = new Gson();
                        String content = jsonSerializer.toJson(params);
                        TypedByteArray typedByteArray = null;
                        String sign = null;
                        // If hashing, signing or encoding throws, sign or typedByteArray stays
                        // null and the request is still sent.
                        try {
                            sign = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.hash(content));
                            Log.i("sign>>:", sign);
                            typedByteArray = new TypedByteArray("application/json", jsonSerializer.toJson(params).getBytes("UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
						service.modifyUser(typedByteArray, sign, "RSA",new retrofit.Callback() {
							@Override
							public void success(Object o, Response response) {
								onUpdateResult((UserCenture)o, response);
							}

							public void onUpdateResult(UserCenture notice, Response response) {
								// A null body does nothing, so the screen stays open.
								if (notice != null) {
									if (notice.getResultCode() != null
											&& "SUCCESS".equals(notice.getResultCode())) {
										// Builds the whole profile record: avatar, gender, place,
										// birthday, constellation and signature are sent empty,
										// registTime comes from prefs, mobile is the stored
										// userName.
										Map<String, Object> params = new HashMap<String, Object>();
										params.put("userId", loginUser.getUid());
										params.put("token", loginUser.getUsertoken());
										params.put("avatar", "");
										params.put("registTime", prefs.getString("registtime", ""));
										params.put("gender", "");
										params.put("place", "");
										params.put("birthday", "");
										params.put("constellation", "");
										params.put("signature", "");
										params.put("nickName", newNickname);
										params.put("mobile", prefs.getString("userName", ""));

										Gson jsonSerializer = new Gson();
										TypedByteArray typedByteArray = null;
										try {
											typedByteArray = new TypedByteArray("application/json", jsonSerializer.toJson(params).getBytes("UTF-8"));
										} catch (Exception e) {
											e.printStackTrace();
										}

										// The result and failure of saveUserRegister are ignored,
										// and the toast, account update and finish run without
										// waiting for it.
										userApi.saveUserRegister(typedByteArray,
												new retrofit.Callback() {
													@Override
													public void success(Object o, Response response) {
														onLiveUserResult((LiveUser)o, response);
													}

													public void onLiveUserResult(LiveUser user, Response response) {
														if (user != null && user.getStatus() != null
																&& "200".equals(user.getStatus())) {

														}
													}

													@Override
													public void failure(RetrofitError arg0) {

													}
												});
										Toast.makeText(getBaseContext(),"更新昵称成功!!", Toast.LENGTH_SHORT).show();

										// Calling login again with the saved credentials and the
										// changed user object stores the new nickname locally.
										User userTemp = UserAccountManager.getInstance(
												ChangeNickname.this).getUser();
										userTemp.setNickname(newNickname);
										UserAccountManager.getInstance(ChangeNickname.this).login(
												prefs.getString("userName", ""),
												prefs.getString("password", ""), userTemp);

										finish();
									} else {
										Toast.makeText(getBaseContext(),
												"更改失败！请重试！！", Toast.LENGTH_SHORT).show();
										finish();
									}
								}
							}

							@Override
							public void failure(RetrofitError error) {
								// The message depends on whether the network is available; the
								// screen closes either way.
								if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
									NetworkUtils.showToast(getBaseContext(), "网络不给力，请检查网络设置！");
								} else {
									NetworkUtils.showToast(getBaseContext(), "更改失败！请重试！");
								}
								finish();
							}
						});

					} else {
						NetworkUtils.showToast(getApplicationContext(),getString(R.string.nickname_error));
					}
				}
			});
		}
	}

	/**
	 * 加载
	 */
	private void loadNickname() {
					// Fetches the nickname through the cached cltUrlBackup service. Error code "0"
					// counts as success, and the error message field carries the nickname that is
					// saved and shown. Any other code changes nothing.
					LiveUserApi service = ApiClient.createCachedService(UrlConfig.cltUrlBackup, LiveUserApi.class, this);
					service.updateNick(currentUser.getUname(), new retrofit.Callback() {
						@Override
						public void success(Object o, Response response) {
							onNicknameResult((Nickname)o, response);
						}

						public void onNicknameResult(Nickname nickname, Response response) {
							if (nickname != null && nickname.getErrorCode() != null
									&& "0".equals(nickname.getErrorCode())) {
								ChangeNickname.this.nickname = nickname.getErrorMessage();
								if (nicknameEdit != null) {
									nicknameEdit.setText(ChangeNickname.this.nickname);
								}
							}
						}

						@Override
						public void failure(RetrofitError arg0) {
							// A failure is only logged and the field is left as it was.
							LogUtil.logDebug("nicknaem ===失败==3");
						}

					});
	}

	/**
	 * Called through the ViewBinder's debounced listener on nickName_linear_tv2.
	 */
	@OnClick(R.id.nickName_linear_tv2)
	void changeNickName() {
		loadNickname();

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nickname);
		// prefs, userApi and currentUser are set before setupViews because its click handling and
		// callbacks read them.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// 获取传感器管理服务
		sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); // 振动
		userApi = ApiClient.createServiceWithRetry(UrlConfig.userCenterUrl, LiveUserApi.class, 0);
		authManager = UserAccountManager.getInstance(this);
		currentUser = authManager.getUser();
		setupViews();
	}

	/**
	 * These lifecycle overrides only defer to the superclass.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


}
