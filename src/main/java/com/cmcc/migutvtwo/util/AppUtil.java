/*
 * Collects static helpers around app identity and session state. It caches a client id, a push
 * client id and a mobile phone number in PreferenceStore under the keys declared at the top,
 * fetching the client id and phone number through ApiClient services only while the cached value
 * is empty. requestPhoneNumber also mirrors the number into MiGuApplication.accountName, and uses
 * the volatile isSearchingPhoneNumber flag so only one lookup is in flight. buildUserParams turns
 * the current user and device data into a RequestBuilder. The dialog helpers chain: the pay
 * dialog's "dou" confirm opens showDouDialog.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ClientResponse;
import com.cmcc.migutvtwo.bean.PhoneNumber;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserExtend;
import com.cmcc.migutvtwo.bean.UserProfile;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.PayActivity;
import com.zendarel.model.RequestBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class AppUtil {

	/**
	 * Preference keys passed to PreferenceStore; the push client id, client id and phone number
	 * methods below read and write under pushClientIdKey, clientIdKey and phoneNumberKey. They are
	 * public and not final, so reassigning one changes where those values are stored and found.
	 */
	public static String phoneNumberKey = "key_phone_number";
	public static String loginPhoneNumberKey = "key_login_phone_number";
	public static String clientIdKey = "key_client_id";
	public static String pushClientIdKey = "key_push_client_id";
	public static String userTypeKey = "key_user_type";
	public static String userIdKey = "key_user_id";
	public static String userTokenKey = "key_user_token";

	/**
	 * Set true just before the phone-number request and back to false in both of its callbacks, so
	 * requestPhoneNumber skips starting a second lookup while one is pending; volatile makes the
	 * change visible to other threads.
	 */
	public static volatile boolean isSearchingPhoneNumber = false;

	public static void requestAppConfig() {
		// Sends interaction code "210" to the extra API host; both callbacks are empty, so the
		// outcome is neither checked nor retried.
		ApiClient.createService(UrlConfig.apiUrlExtra,
				ApiService.class).logUserInteractCode("210", new Callback<Response>() {
			@Override
			public void success(Response response, retrofit.client.Response response2) {

			}

			@Override
			public void failure(RetrofitError error) {
			}
		});
	}

	public static String getPushClientId(Context context) {

		// Gives "" when context is null, otherwise whatever PreferenceStore returns for
		// pushClientIdKey.
		String clientId = "";
		if (context != null) {
			PreferenceStore preferenceStore = new PreferenceStore(context);
			clientId = preferenceStore.getString(pushClientIdKey);
		}
		return clientId;
	}

	/**
	 * Reads with the platform default charset and gives each line one trailing space, so "a\nb"
	 * becomes "a b ". An IOException mid-read returns the text gathered so far, and closing the
	 * stream is attempted in every case.
	 */
	public static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + " ");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Does nothing when context is null; pairs with getPushClientId through pushClientIdKey.
	 */
	public static void savePushClientId(Context context, String clientId) {
		if (context != null) {
			PreferenceStore preferenceStore = new PreferenceStore(context);
			preferenceStore.putString(pushClientIdKey, clientId);
		}
	}

	/**
	 * Tests one UTF-16 unit against the accepted ranges; no single surrogate unit (0xD800–0xDFFF)
	 * lies in any of them, so hasInvalidXmlChar has to recognise surrogate pairs itself before
	 * calling this.
	 */
	private static boolean isValidXmlChar(char ch) {
		return (ch == 0x0) || (ch == 0x9) || (ch == 0xA) || (ch == 0xD) ||
				(ch >= 0x20 && ch <= 0xD7FF) || (ch >= 0xE000 && ch <= 0xFFFD) ||
				(ch >= 0x10000 && ch <= 0X10FFFF);
	}

	/**
	 * Returns true at the first character that isValidXmlChar rejects, where a well-formed
	 * surrogate pair counts as one valid character. An empty string gives
	 * false, and a null string throws.
	 */
	public static boolean hasInvalidXmlChar(String inputStr) {

		boolean isSuccess = false;

		int len = inputStr.length();

		for (int i = 0; i < len; i++) {
			char ch = inputStr.charAt(i);

			// A high surrogate directly followed by a low one is skipped as a pair. An unpaired
			// surrogate falls through and is rejected, e.g. "a" followed by a lone 0xD83D returns
			// true.
			if (Character.isHighSurrogate(ch) && i + 1 < len && Character.isLowSurrogate(inputStr.charAt(i + 1))) {
				i++;
				continue;
			}
			if (!isValidXmlChar(ch)) {
				isSuccess = true;
				break;
			}
		}
		return isSuccess;
	}

	public static void requestClientId(Context context) {

		if (context != null) {
			final PreferenceStore preferenceStore = new PreferenceStore(context);
			String clientId = preferenceStore.getString(clientIdKey);
			// Only contacts the server while no client id is stored; a failed or empty response
			// stores nothing, so the next call tries again.
			if (TextUtils.isEmpty(clientId)) {

				ApiClient.createService(UrlConfig.cltUrlPrimary,
						ApiService.class).getClientInfo(new Callback<ClientResponse>() {
					@Override
					public void success(ClientResponse clientResponse, Response response) {
						if (clientResponse != null && !TextUtils.isEmpty(clientResponse.getData())) {

							preferenceStore.putString(clientIdKey, clientResponse.getData());
						}
					}

					@Override
					public void failure(RetrofitError error) {

					}
				});
			}
		}
	}

	/**
	 * leve selects the layout. "dou" shows the first two titles and makes confirm open
	 * showDouDialog; "zuan" shows only the third title and makes confirm start PayActivity. Any
	 * other value leaves the titles as the layout sets them and confirm without a listener, while
	 * cancel dismisses in every case.
	 */
	public static void showPayDialog(final Context context, String leve) {

		final AlertDialog mydDialog = new AlertDialog.Builder(context).create();
		// show() runs before setContentView because showing an AlertDialog installs its own
		// content into the window, which would replace a layout set earlier; the transparent
		// background removes the default dialog frame.
		mydDialog.show();
		mydDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		mydDialog.getWindow().setContentView(R.layout.dialog_live_pay);
		// A lookup returns null if the layout lacks that id, which is why every use below is
		// null-checked.
		TextView tv_title111 = (TextView) mydDialog.getWindow().findViewById(
				R.id.Tv_title1);
		TextView tv_title2 = (TextView) mydDialog.getWindow().findViewById(
				R.id.Tv_title2);
		TextView tv_title3 = (TextView) mydDialog.getWindow().findViewById(
				R.id.Tv_title3);
		TextView tv_confirm = (TextView) mydDialog.getWindow().findViewById(
				R.id.Tv_confirm);
		RelativeLayout relativeLayoutConfirm = (RelativeLayout) mydDialog.getWindow().findViewById(
				R.id.Rl_confirm);
		RelativeLayout relativeLayoutCancel = (RelativeLayout) mydDialog.getWindow().findViewById(
				R.id.Rl_cancel);
		if ("dou".equals(leve)) {
			if (tv_title111 != null) {
				tv_title111.setVisibility(View.VISIBLE);
			}
			if (tv_title2 != null) {
				tv_title2.setVisibility(View.VISIBLE);
			}
			if (tv_title3 != null) {
				tv_title3.setVisibility(View.GONE);
			}
			if (tv_confirm != null) {
				tv_confirm.setText("前往");
			}
			if (relativeLayoutConfirm != null) {
				relativeLayoutConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the second dialog with the clicked view's context before
						// dismissing this one.
						showDouDialog(v.getContext());
						mydDialog.dismiss();

					}
				});
			}
		} else if ("zuan".equals(leve)) {
			if (tv_title111 != null) {
				tv_title111.setVisibility(View.GONE);
			}
			if (tv_title2 != null) {
				tv_title2.setVisibility(View.GONE);
			}
			if (tv_title3 != null) {
				tv_title3.setVisibility(View.VISIBLE);
			}
			if (tv_confirm != null) {
				tv_confirm.setText("前往购买");
			}
			if (relativeLayoutConfirm != null) {
				relativeLayoutConfirm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(), PayActivity.class);
						v.getContext().startActivity(intent);
						mydDialog.dismiss();

					}
				});
			}
		}
		if (relativeLayoutCancel != null) {
			relativeLayoutCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mydDialog.dismiss();
				}
			});
		}
	}

	/**
	 * Copies the stored number, possibly empty, into MiGuApplication.accountName first. It then
	 * starts a lookup only when mobile data is connected, nothing is stored yet and no lookup is
	 * pending.
	 */
	public static void requestPhoneNumber(Context context) {
		if (context != null) {
			final PreferenceStore store = new PreferenceStore(context);
			String local = store.getString(phoneNumberKey);
			MiGuApplication.accountName = local;

			//Get Network states
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// getNetworkInfo returns null when the device has no mobile network type, hence the
			// null check before reading the state.
			NetworkInfo.State networkState = mobileInfo != null ? mobileInfo.getState() : null;
			if (networkState != null && NetworkInfo.State.CONNECTED == networkState) {
				if (TextUtils.isEmpty(local)) {
					if (!isSearchingPhoneNumber) {
						String url = UrlConfig.loginUrl;
						Log.e("cmy", "search Mobile phone");
						// Raised before the asynchronous call so a second requestPhoneNumber
						// during the request sees it and returns.
						isSearchingPhoneNumber = true;
						// The converter reads the response as plain text instead of mapping it
						// onto PhoneNumber, and it only decodes; toBody returns null, so it cannot
						// serialise request bodies.
						ApiClient.createServiceWithConverter(url, ApiService.class, new Converter() {
							@Override
							public Object fromBody(TypedInput body, Type type) throws ConversionException {
								PhoneNumber phoneNumber = new PhoneNumber();
								try {
									// A null stream or an IOException yields null, which the
									// success callback below tolerates.
									if(body.in() == null){
										return null;
									}
									String content = readStream(body.in());
									String phoneKey = "\"phoneNum\"";
									// Finds the "phoneNum" key and takes the next quoted string
									// after it. For {"phoneNum":"x1"}: position 1, endPosition 11,
									// ':' found at 11, start 12, end 15, value x1. If the key or
									// quotes are missing, a PhoneNumber with no number is
									// returned.
									int position = content.indexOf(phoneKey);
									int endPosition = position + phoneKey.length();
									if (position != -1 && content.indexOf(":", endPosition) != -1) {
										int start = content.indexOf("\"", endPosition);
										if (start != -1) {
											int end = content.indexOf("\"", start + 1);
											if (end != -1) {
												content = content.substring(start + 1, end);
												if (!TextUtils.isEmpty(content)) {
													phoneNumber.setPhoneNum(content);
												}
											}
										}
									}
								} catch (IOException e) {
									e.printStackTrace();
									return null;
								}
								return phoneNumber;
							}

							@Override
							public TypedOutput toBody(Object object) {
								return null;
							}
						}).getPhoneNumber(new Callback<PhoneNumber>() {
							@Override
							public void success(PhoneNumber phoneNumber, retrofit.client.Response response) {
								// Cleared on success as well as failure so a later call can search
								// again.
								isSearchingPhoneNumber = false;
								if (phoneNumber != null) {
									String content = phoneNumber.getPhoneNum();
									if (!TextUtils.isEmpty(content)) {
										// Only a non-empty number replaces accountName and is
										// persisted, so later calls find it in preferences and
										// skip the network.
										MiGuApplication.accountName=content;

										if (store != null) {
											store.putString(phoneNumberKey, content);
										}
									}
								}
							}

							@Override
							public void failure(RetrofitError error) {
								isSearchingPhoneNumber = false;
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Build user params
	 */
	public static RequestBuilder buildUserParams(Context context, User user) {

		//Defaults
		int level = 0;
		// uid "0" and the literal nickname survive only when no context is available. A context
		// replaces them with the device UUID and a string resource, and a user's non-empty fields
		// override both.
		String uid = "0";
		String nickName = "游客";
		DeviceIdUtils uuidProvider = null;

		com.google.gson.Gson gson = new com.google.gson.Gson();
		UserProfile userProfile = new UserProfile();
		UserExtend userExtend = new UserExtend();
		RequestBuilder requestBuilder = new RequestBuilder();

		// Falls back to the application instance; if that is also null, only the user IP and the
		// user's own fields are filled.
		if (context == null) {
			context = MiGuApplication.getInstance2();
		}

		if (context != null) {

			// A null user is replaced by the signed-in account from UserAccountManager; the later
			// null check still covers the case where none is returned.
			if( user == null ){
				user = UserAccountManager.getInstance(context).getUser();
			}

			userExtend.setClientId(ScreenUtil.getClientId(context));
			userExtend.setPhone(ScreenUtil.getLoginPhoneNumber(context));
			userExtend.setImei(ScreenUtil.getDeviceId2(context));
			userExtend.setChannel(ChannelUtil.getCdmpChannelFromApk(context));
			userExtend.setAppVersion(DeviceIdUtils.getAppVersion(context));

			uuidProvider = new DeviceIdUtils(context);
			uid = uuidProvider.getUuid().toString();
			nickName = context.getString(R.string.user_name_visitors);
		}

		userExtend.setUserIp(ScreenUtil.getLocalIpAddress());

		if (user!=null) {
			userProfile.setAvatar(user.getAvatar());
			if (!TextUtils.isEmpty(user.getUserLevel())) {
				// Integer.valueOf throws NumberFormatException for a non-numeric level such as
				// "A1", so the level must be a decimal string.
				level = Integer.valueOf(user.getUserLevel());
			}
			if (!TextUtils.isEmpty(user.getUid())) {
				uid = user.getUid();
			}
			if (!TextUtils.isEmpty(user.getNickname())) {
				nickName = user.getNickname();
			}
		}

		String profileJson = gson.toJson(userProfile);
		String extendJson = gson.toJson(userExtend);
		// Mark gets the uid, status the level, and action the nickname. Reason gets the profile
		// JSON, in which only the avatar is set, and payload gets the extend JSON.
		requestBuilder.setMark(uid)
				.setStatus(level)
				.setAction(nickName)
				.setReason(profileJson)
				.setPayload(extendJson)
				.isDefaultMode();
		return requestBuilder;
	}

	/**
	 * Uses the same show-then-setContentView order as showPayDialog; only the close button is
	 * wired, and it dismisses.
	 */
	public static void showDouDialog(Context context) {

		final AlertDialog mydDialog = new AlertDialog.Builder(context).create();
		mydDialog.show();
		mydDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		mydDialog.getWindow().setContentView(R.layout.dialog_live_dou);
		ImageButton closeBtn = (ImageButton) mydDialog.getWindow().findViewById(
				R.id.btn_live_dialog_close);
		if (closeBtn != null) {
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mydDialog.dismiss();
				}
			});
		}
	}

	/**
	 * True only when a token is stored and its expiry is non-zero and later than the current time
	 * in milliseconds. With expiry 1000, a current time of 999 is valid and 1000 is not. A null
	 * context throws, since getApplicationContext is called on it.
	 */
	public static boolean isSinaTokenValid(Context context) {
		PreferenceStore preferenceStore = new PreferenceStore(context.getApplicationContext());
		String sinaToken = preferenceStore.getString("SINA_ACCESS_TOKEN");
		long sinaExpiresTime = preferenceStore.getLong("SINA_ACCESS_TOKEN_EXPIRES_TIME");
		long currentTime = Calendar.getInstance().getTimeInMillis();
		return !TextUtils.isEmpty(sinaToken) && currentTime < sinaExpiresTime && sinaExpiresTime != 0;
	}
}
