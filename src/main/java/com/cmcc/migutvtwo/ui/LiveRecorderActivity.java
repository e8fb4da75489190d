/*
 * Runs the anchor side of a live broadcast: camera preview, title and cover setup, starting and
 * stopping the stream, chat and sharing. Starting goes through startPushFlow, then the chat SDK's
 * GetChatCreateFlagEvent (or a 30 s fallback) supplies clientId, then requestPushInfo sends the
 * Base64-encoded JSON request. A complete reply fills pushUrl, roomId and streamSn, sets
 * isStreaming and either publishes at once or shares first, with onResume starting publication
 * once the share app returns. Every stop path (close dialog, STOP_LIVE event, publisher disconnect
 * or connect failure) goes through stopLive, which tells the server the streamSn and stops the
 * publisher. isRequesting and isStreaming are the shared state that keeps requests from
 * overlapping and decides how close and back behave; beauty presets persist in the "BEAUTY" shared
 * preferences.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.b.GestureCallback;
import com.cmcc.migutvtwo.b.ZoomTouchListener;
import com.cmcc.migutvtwo.bean.AudienceModel;
import com.cmcc.migutvtwo.bean.ChatUserModel;
import com.cmcc.migutvtwo.bean.CommonResponse;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.GetChatCreateFlagEvent;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.PushInfoResponse;
import com.cmcc.migutvtwo.bean.ShowControllerBtnEvent;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.observer.ScreenshotObserver;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.BottomPopup;
import com.cmcc.migutvtwo.ui.widget.LiveRecorderControlView;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.chat.ChatroomManager;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.FileUtil;
import com.cmcc.migutvtwo.util.ImageUtils;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ShareAuthHelper;
import com.cmcc.migutvtwo.util.ShareHelper;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.google.gson.Gson;
import com.zendarel.media.live.MGPubCallback;
import com.zendarel.media.live.MGPublisher;
import com.zendarel.media.live.widget.MGCameraView;
import com.zendarel.sdk.ChatroomSdk;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;

/**
 * 直播录制主界面的Activity
 * 
 * 
 */
public class LiveRecorderActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener, TextView.OnEditorActionListener,
		GestureCallback, BaseActivity.ChatUserCallback, MGPubCallback {

	// 声明变量
	private MGCameraView cameraView;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	/**
	 * Rebuilt on every showCoverPicker call, together with both button fields, from a freshly
	 * inflated menu view.
	 */
	private BottomPopup picturePopup;
	private LiveRecorderControlView controlView;
	private LiveUserApi liveApi;
	/**
	 * Camera capture and crop both write to this file at photoPath, so after the crop step
	 * readPictureAndUpload(false, ...) compresses the cropped image from photoPath.
	 */
	private File photoFile;

	/**
	 * Shared by the close, no-title and no-avatar dialogs; each one overwrites the reference, and
	 * their button listeners dismiss whatever the field holds at click time.
	 */
	private AlertDialog dialog;
	private String photoPath = "";
	/**
	 * Set true only in onPushInfo once the server reply has a push URL, room id and stream number;
	 * every stop path clears it. It chooses between confirming and closing at once, and lets the
	 * orientation listener switch to landscape.
	 */
	private boolean isStreaming = false;
	private boolean gpsEnabled = true;
	private OrientationEventListener orientationListener;
	/**
	 * While true the hot-word input is showing, and the layout listener leaves the input open when
	 * the keyboard closes.
	 */
	private boolean hotWordsShown;
	/**
	 * Fallback posted by startPushFlow that fakes a GetChatCreateFlagEvent after 30 s; removed
	 * when the real event arrives with option false, and in onDestroy.
	 */
	private Runnable chatFlagTimeoutTask;
	/**
	 * Created on the main looper only in startPushFlow, which is also the only place
	 * chatFlagTimeoutTask is assigned, so the task being non-null implies this is set.
	 */
	private Handler handler;
	/**
	 * Default handed to the publisher as the video bit rate; replaced when the push-info reply
	 * carries a non-empty value.
	 */
	private String bitRate = "750000";

	/**
	 * Updated in onConfigurationChanged and passed to toggleMoreLayout so the more-menu matches
	 * the current orientation.
	 */
	public boolean isLandscape;

	/**
	 * 根布局是否被软键盘顶起
	 */
	private boolean layoutShifted;

	private PreferenceStore preferences;

	/**
	 * Reloaded in every onResume; onCreate closes the screen when there is no user with a uid, so
	 * later code calls getUid() on it without a null check.
	 */
	User currentUser;

	/** 推流地址 */
	private volatile String pushUrl;
	/** 直播流编号，关闭直播流时使用 */
	private String streamSn;
	
	/**
	 * Chat room id from the push-info reply, handed to the control view before the chat SDK is
	 * initialised for the live view.
	 */
	private String roomId;
	
	/** 聊天服务clientId */
	private String clientId;

	/**
	 * Set just before a share app is launched; the next onResume clears it and calls
	 * startPublish2, so publication starts once the user comes back from sharing.
	 */
	private boolean shareOnResume = false; // 第三方分享时间是否被激活

	private ImageView indicatorView;
	/**
	 * Its showing state doubles as a busy flag: startPushFlow and onUserIdReceived do nothing
	 * while it is visible.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Makes onPause send the pause chat notice once per pause, and lets onResume send the matching
	 * resume notice only after a pause notice went out.
	 */
	private boolean pauseNotified;
	private boolean isInBackground;
	/**
	 * Registered in onResume and unregistered in onPause, so screenshots are watched only while
	 * the screen is in front.
	 */
	private ScreenshotObserver screenshotObserver;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.TextView.OnEditorActionListener#onEditorAction(android
	 * .widget.TextView, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Both the IME send action and a hardware Enter key send the chat text; event is null for
		// pure IME actions, hence the check. Returning true consumes the action so the editor does
		// not handle it too.
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (controlView != null) {
				controlView.sendChatInput();
			}
			return true;
		}
		return false;
	}

	/**
	 * 监听屏幕方向的变化，如果横屏，则横排显示
	 */
	private final void initOrientationListener() {
		// Angles come in degrees clockwise from upright. 0-45 or 315 and above count as upright:
		// portrait with rotate degree 0. Otherwise landscape is forced only while streaming, e.g.
		// 100 gives rotate 270 and 250 gives rotate 90; exactly 180 switches to landscape but
		// leaves the rotate degree as it was.
		orientationListener = new OrientationEventListener(this) {

			@Override
			public void onOrientationChanged(int orientation) {

				if ((orientation >= 0 && orientation <= 45)
						|| (orientation >= 315))// 设置竖屏
				{

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					MGCameraView.setRotateDegree(0);

				} else if (isStreaming) {
					Log.i(">>>>>>:", "setRequestedOrientation rotation:"
							+ orientation);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					if ((orientation > 180 && orientation < 315)) {
						Log.i(">>>>>>:", "监听逆转横屏");

						MGCameraView.setRotateDegree(90);

					} else if ((orientation > 45 && orientation < 180)) {
						Log.i(">>>>>>:", "监听顺转横屏");
						MGCameraView.setRotateDegree(270);
					}
				}
			}
		};
		// Sensor callbacks start here and keep running until onDestroy disables the listener.
		orientationListener.enable();
	}

	/**
	 * 首次直播时显示指示图
	 */
	private void showRecorderIndicator() {
		indicatorView = (ImageView) findViewById(R.id.iv_indicator);
		if ((preferences != null) && (indicatorView != null)) {
			// The flag defaults to true and is written false at once, so the hint shows on the
			// first live only; tapping it reaches onClick, which hides it.
			if (preferences.getBoolean("show_recorder_indicator", true)) {
				preferences.putBoolean("show_recorder_indicator", false);
				indicatorView.setVisibility(View.VISIBLE);
				indicatorView.setOnClickListener(this);
			} else {
				indicatorView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 通知服务器关闭直播
	 */
	private void sendStopStream() {
		// Sends {"streamSn": ...} as UTF-8 JSON, Base64-encoded with the DEFAULT flags, as the
		// body under an application/json type. The reply and any failure are ignored, and an
		// encoding failure skips the call.
		LiveUserApi liveUserApi = ApiClient.createCachedService(
				UrlConfig.apiUrl, LiveUserApi.class, this);
		Map<String, String> map = new HashMap<String, String>();
		map.put("streamSn", streamSn);
		byte[] paramBytes;
		try {
			paramBytes = Base64.encode(new Gson().toJson(map)
					.getBytes("UTF-8"), Base64.DEFAULT);
		} catch (UnsupportedEncodingException exception) {
			return;
		}

		liveUserApi.endPush(new TypedByteArray("application/json", paramBytes),
				(new retrofit.Callback() {

					@Override
					public void failure(RetrofitError error) {
					}

					@Override
					public void success(Object result, Response response) {
						onCommonResponse((CommonResponse) result, response);
					}

					public void onCommonResponse(CommonResponse result,
							Response response) {

					}
				}));
	}

	/**
	 * 开始推流
	 */
	private void startPublish2() {
		// Uses pushUrl and bitRate from the push-info reply, so it must run after onPushInfo
		// accepted a complete reply. startPublish runs on a worker thread so the UI thread is not
		// held while it returns; the loading dialog is dismissed back on the UI thread only after
		// it returns. The callback routes publisher states to stateNotify.
		Log.e("推流", "startPublish");
		MGPublisher publisher = MGPublisher.getInstance();
		publisher.setParam(MGPublisher.MGPUB_KEY_SERVER_URL, pushUrl);
		// 视频码率由服务端下发
		publisher.setParam(MGPublisher.MGPUB_KEY_VIDEO_BITRATE, bitRate);
		publisher.setCurrentShareContext(cameraView.currentContext);
		publisher.setCallback(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				MGPublisher.getInstance().startPublish();
				LiveRecorderActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						loadingDialog.dismiss();
					}
				});
			}
		}).start();
	}

	/**
	 * 停止推流
	 */
	private void stopPublish() {
		// The callback is swapped for a no-op before stopping, so state events raised while the
		// stream shuts down never reach stateNotify and its stop handling.
		MGPublisher publisher = MGPublisher.getInstance();
		publisher.setCallback(new MGPubCallback() {
			@Override
			public void stateNotify(int state, int errCd) {

			}
		});
		publisher.stopPublish();
	}

	/**
	 * 停止直播
	 */
	private void stopLive() {
		// Guarded by isStreaming, so the server is told and the publisher stopped at most once,
		// however many stop paths fire. The server notice goes first while streamSn still holds
		// the stream being closed.
		if (isStreaming) {
			sendStopStream();
			stopPublish();
			isStreaming = false;
			controlView.showStopView();
		}
	}

	/**
	 * 弹出选择封面图片的菜单
	 */
	private void showCoverPicker() {
		// Both buttons dismiss the popup before launching, so only the camera or gallery screen
		// comes up.
		View view = getLayoutInflater().inflate(
				R.layout.item_user_center_edit_avatar, null);
		picturePopup = new BottomPopup(
				findViewById(R.id.rl_live_recorder), this, view);

		takePhotoButton = (Button) view.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) view.findViewById(R.id.btn_pick_photo);

		takePhotoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				picturePopup.dismiss();
				takePhotoForCover();
				LogUtil.logDebug("jqd, uploadPicture -> fromCamera");
			}
		});
		pickPhotoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				picturePopup.dismiss();
				pickPhotoForCover();
				LogUtil.logDebug("jqd, uploadPicture -> fromPicture");
			}
		});
	}

	private void takePhotoForCover() {
		// An empty path means nowhere to store the image; otherwise the camera writes straight to
		// photoFile and request code 1 brings the result back to onActivityResult for cropping.
		photoPath = ImageUtils.getAvatarPath(this);

		if (!TextUtils.isEmpty(photoPath)) {
			photoFile = new File(photoPath);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 1);
		} else {
			NetworkUtils.showToast(this, R.string.msg_no_sdcard_error);
		}
		LogUtil.logDebug("jqd, fromCamera");
	}

	private void pickPhotoForCover() {
		// Request code 2; the picked image's Uri comes back in the result intent and is cropped
		// into photoFile. An empty path silently skips the pick.
		photoPath = ImageUtils.getAvatarPath(this);

		if (!TextUtils.isEmpty(photoPath)) {
			photoFile = new File(photoPath);
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setType("image/*");
			intent.putExtra("output", photoPath);
			startActivityForResult(intent, 2);
		}
		LogUtil.logDebug("jqd, fromPicture");
	}

	private void cropPicture(Uri uri) {
		// Square 1:1 crop written to photoFile as JPEG rather than returned in the intent
		// (return-data false); request code 3 then triggers the upload. photoFile is rebuilt from
		// photoPath when it is null.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		LogUtil.logDebug("jqd, onActivityResult: fromPicture");
		if (photoFile == null) {
			photoFile = new File(photoPath);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * On success the button's tag becomes true, the same toggle onClick reads for btn_weibo, and
	 * sinaShareStatus is set, which makes requestPushInfo send the stored token. Error and cancel
	 * clear the stored token, so an empty accessToken is sent.
	 */
	private void authorizeSinaWeibo(final View view) {
		final PreferenceStore prefs = new PreferenceStore(
				getApplicationContext());
		ShareAuthHelper.authorize(SinaWeibo.NAME, this,
				new ShareAuthHelper.AuthCallback() {

					@Override
					public void onSuccess() {
						LogUtil.logError("wbn,onSuccess");
						view.setTag(true);
						if (controlView != null) {
							LogUtil.logError("wbn,mControlView is not null");
							controlView.updateShareIcon("weibo", true);
							controlView.sinaShareStatus = "isSelected";
						}
						NetworkUtils.showToast(LiveRecorderActivity.this,
								"分享直播，让好友来捧场");
					}

					@Override
					public void onError() {
						prefs.putString("SINA_ACCESS_TOKEN", "");
					}

					@Override
					public void onCancel() {
						prefs.putString("SINA_ACCESS_TOKEN", "");
					}
				});
	}

	/**
	 * The reply reuses the ErrorMessage shape: error code "0" means success, and the message field
	 * then holds the cover URL given to the control view. The temporary avatar file is deleted on
	 * every outcome.
	 */
	private void uploadCover(File file) {
		TypedFile typedFile = new TypedFile("application/octet-stream", file);
		LogUtil.logDebug("jqd, submitPicture!");
		liveApi.uploadPhoto(typedFile, "a", new retrofit.Callback() {
			public void onUploadResult(ErrorMessage message, Response response) {
				ImageUtils.deleteAvatar(LiveRecorderActivity.this);
				if (message != null) {
					if ("0".equals(message.getErrorCode())) {
						String url = message.getErrorMessage();
						if (url != null) {
							controlView.setCoverUri(url);
						}
						LogUtil.logDebug("jqd, submitPicture! S");
						NetworkUtils.showToast(LiveRecorderActivity.this,
								R.string.live_update_success);
						return;
					}
				}
				NetworkUtils.showToast(LiveRecorderActivity.this,
						R.string.error_network);
				LogUtil.logDebug("jqd, submitPicture! F");
			}

			@Override
			public void failure(RetrofitError arg0) {
				ImageUtils.deleteAvatar(LiveRecorderActivity.this);
				NetworkUtils.showToast(LiveRecorderActivity.this,
						R.string.error_network);
				LogUtil.logDebug("jqd, submitPicture! FF");
			}

			@Override
			public void success(Object result, Response response) {
				onUploadResult((ErrorMessage) result, response);
			}
		});
	}

	/**
	 * Compression runs on a new thread to keep the UI thread free; isUri picks between compressing
	 * from a content Uri and re-saving the crop output at photoPath. If an IOException is thrown,
	 * imagePath stays empty and the check below shows the error too.
	 */
	private void readPictureAndUpload(final boolean isUri, final Uri uri) {
		// 启动异步任务去上传
		new Thread(new Runnable() {
			@Override
			public void run() {
				String imagePath = "";
				try {
					if (isUri) {
						imagePath = ImageUtils.getCompressedImagePath(
								LiveRecorderActivity.this, uri);
						LogUtil.logDebug("jqd, doInBackground! A");
					} else {
						imagePath = ImageUtils.saveCompressedImage(
								LiveRecorderActivity.this, photoPath);
						LogUtil.logDebug("jqd, doInBackground! B");
					}
				} catch (IOException e) {
					NetworkUtils.showToast(LiveRecorderActivity.this,
							R.string.msg_img_error);
					LogUtil.logDebug("jqd, doInBackground C");
				}

				if (!TextUtils.isEmpty(imagePath)) {
					uploadCover(new File(imagePath));
					LogUtil.logDebug("jqd, onPostExecute! A");
				} else {
					NetworkUtils.showToast(LiveRecorderActivity.this,
							R.string.msg_img_error);
					LogUtil.logDebug("jqd, onPostExecute! B");
				}
			}
		}).start();
	}

	/**
	 * Runs right after a complete push-info reply when a share target was chosen. Title falls back
	 * to a fixed text without a nickname, description to a fixed text without a live title, and
	 * the image to the logo URL when there is no cover or saving it gives nothing. With the app
	 * installed, publication waits for onResume; with it missing, or any other target, publishing
	 * starts at once so the live still begins.
	 */
	private void shareLive(String ifShare) {
		String streamTitle = "全民直播开始啦";
		if (currentUser != null
				&& !TextUtils.isEmpty(currentUser.getNickname())) {
			streamTitle = currentUser.getNickname() + "的直播开始啦";
		}
		String streamDesc = "此主播NB的不得了,快来围观";
		if (controlView != null
				&& !TextUtils.isEmpty(controlView.getmLiveTitle())) {
			streamDesc = controlView.getmLiveTitle();
		}
		String imgurl = UrlConfig.logoImageUrl;
		if (!TextUtils.isEmpty(controlView.getmCoverUri())) {
			imgurl = ImageUtils2.saveShareImage(LiveRecorderActivity.this,
					Uri.parse(controlView.getmCoverUri()));
		}
		if (TextUtils.isEmpty(imgurl)) {
			imgurl = UrlConfig.logoImageUrl;
		}
		if ("weichat".equals(ifShare)) {
			if (ShareHelper.isAppInstalled(this, "com.tencent.mm")) {
				shareOnResume = true;
				ShareHelper.shareByType(LiveRecorderActivity.this,
						WechatMoments.NAME, 1, streamTitle, streamDesc, imgurl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			} else {
				startPublish2();
				Toast.makeText(LiveRecorderActivity.this,
						R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT)
						.show();
			}
		} else if ("qq".equals(ifShare)) {
			if (ShareHelper.isAppInstalled(this, "com.tencent.mobileqq")
					|| ShareHelper
							.isAppInstalled(this, "com.tencent.mobileqqi")
					|| ShareHelper
							.isAppInstalled(this, "com.tencent.minihd.qq")
					|| ShareHelper.isAppInstalled(this,
							"com.tencent.qq.kddi")) {
				shareOnResume = true;
				ShareHelper.shareByType(LiveRecorderActivity.this,
						QZone.NAME, 1, streamTitle, streamDesc, imgurl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			} else {
				startPublish2();
				Toast.makeText(LiveRecorderActivity.this,
						R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			startPublish2();
		}

	}

	/**
	 * 分享到哪里
	 */
	private void shareLiveTo(String shareTo) {
		// Used from the share icons during a live. Unlike shareLive, a missing app only shows a
		// toast and an unknown target does nothing. It also sets shareOnResume, so returning from
		// the share app calls startPublish2 again.
		String streamTitle = "全民直播开始啦";
		if (currentUser != null
				&& !TextUtils.isEmpty(currentUser.getNickname())) {
			streamTitle = currentUser.getNickname() + "的直播开始啦";
		}
		String streamDesc = "此主播NB的不得了,快来围观";
		if (controlView != null
				&& !TextUtils.isEmpty(controlView.getmLiveTitle())) {
			streamDesc = controlView.getmLiveTitle();
		}
		String imgurl = UrlConfig.logoImageUrl;
		if (!TextUtils.isEmpty(controlView.getmCoverUri())) {
			imgurl = ImageUtils2.saveShareImage(LiveRecorderActivity.this,
					Uri.parse(controlView.getmCoverUri()));
		}
		if (TextUtils.isEmpty(imgurl)) {
			imgurl = UrlConfig.logoImageUrl;
		}

		if ("weichat".equals(shareTo)) {
			if (ShareHelper.isAppInstalled(this, "com.tencent.mm")) {
				shareOnResume = true;
				ShareHelper.shareByType(LiveRecorderActivity.this,
						Wechat.NAME, 1, streamTitle, streamDesc, imgurl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			} else {
				Toast.makeText(LiveRecorderActivity.this,
						R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT)
						.show();
			}
		} else if ("weibo".equals(shareTo)) {
			if (ShareHelper.isAppInstalled(this, "com.sina.weibo")
					|| ShareHelper
							.isAppInstalled(this, "com.sina.weibotab")
					|| ShareHelper.isAppInstalled(this,
							"com.sina.weibog3")) {
				shareOnResume = true;
				ShareHelper.shareByType(LiveRecorderActivity.this,
						SinaWeibo.NAME, 1, streamTitle, streamDesc, imgurl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			} else {
				Toast.makeText(LiveRecorderActivity.this,
						R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT)
						.show();
			}

		} else if ("friends".equals(shareTo)) {
			if (ShareHelper.isAppInstalled(this, "com.tencent.mm")) {
				shareOnResume = true;
				ShareHelper.shareByType(LiveRecorderActivity.this,
						WechatMoments.NAME, 1, streamTitle, streamDesc, imgurl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			} else {
				Toast.makeText(LiveRecorderActivity.this,
						R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT)
						.show();
			}
		} else if ("qqzone".equals(shareTo)) {
			if (ShareHelper.isAppInstalled(this, "com.tencent.mobileqq")
					|| ShareHelper
							.isAppInstalled(this, "com.tencent.mobileqqi")
					|| ShareHelper
							.isAppInstalled(this, "com.tencent.minihd.qq")
					|| ShareHelper.isAppInstalled(this,
							"com.tencent.qq.kddi")) {
				shareOnResume = true;
				ShareHelper.shareByType(LiveRecorderActivity.this,
						QZone.NAME, 1, streamTitle, streamDesc, imgurl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			} else {
				Toast.makeText(LiveRecorderActivity.this,
						R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	/**
	 * 处理返回事件
	 */
	@Override
	public void onBackPressed() {
		// While streaming the user must confirm in the close dialog; otherwise stopLive has
		// nothing to do and the default back handling closes the screen.
		LogUtil.logDebug("onBackPressed");
		if (isStreaming) {
			showCloseDialog(controlView.getAudienceLive());
		} else {
			stopLive();
			super.onBackPressed();
		}
	}

	private void initLocation() {
		// A scan span of 0 asks the location client for a single fix; the address is needed
		// because only the city is used. mLocationClient must already exist, which onCreate
		// ensures by creating it first.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setCoorType("gcj02");// 设置定位结果坐标系
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(false);
		option.setIsNeedLocationDescribe(false);
		option.setIsNeedLocationPoiList(false);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);

	}

	/**
	 * Stops the client after the first fix that has an address, so btn_live_gps can start it again
	 * for a fresh city; fixes without an address leave it running.
	 */
	public class LocationCallback implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			Address addr = location.getAddress();
			if (addr != null) {

				String city = addr.city;
				controlView.setCity(city);
				mLocationClient.stop();
				LogUtil.logDebug("jqd, city = " + city);
			}
		}

	}

	/**
	 * 初始化直播录制界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features and flags are set before super.onCreate and setContentView, since a
		// window feature cannot be requested once content is set.
		LogUtil.logDebug("onCreate");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			NetworkUtils.showToast(this, R.string.system_not_fit);
			finish();
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		initOrientationListener();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_recorder);
		cameraView = (MGCameraView) findViewById(R.id.mgCameraView);
		// This client uses the fallback URL and serves the cover upload; the other requests each
		// build their own client on apiUrl.
		liveApi = ApiClient.createService(UrlConfig.cltUrlFallback,
				LiveUserApi.class);
		currentUser = UserAccountManager.getInstance(this).getUser();
		// A user without a uid is shown a message, sent to login, and this screen is finished.
		if ((currentUser != null) && (!TextUtils.isEmpty(currentUser.getUid())) ) {
			// 可以成为主播
		}else {
			NetworkUtils.showToast(this, R.string.live_msg_not_login);
			new LoginManager(this).init();
			finish();
		}
		// The video width and height are given to the shared publisher once, as strings, before
		// any stream starts.
		MGPublisher.getInstance().setParam(MGPublisher.MGPUB_KEY_VIDEO_WIDTH, "368");
		MGPublisher.getInstance().setParam(MGPublisher.MGPUB_KEY_VIDEO_HEIGHT, "640");
		// myListener is filled by its field initializer before onCreate runs, so it is ready to
		// register here.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		initLocation();
		mLocationClient.start();
		controlView = (LiveRecorderControlView) findViewById(R.id.viewpager);
		// The touch listener receives this activity, which supplies onSingleTouch, onMultiTouch
		// and onScale below.
		controlView.setup(this, this, this, this, new ZoomTouchListener(this));
		controlView.showStartView();
		// Starts empty; startPushFlow clears it again, and only a GetChatCreateFlagEvent fills it
		// before requestPushInfo reads it.
		clientId = null;
		loadingDialog = new LoadingDialog(LiveRecorderActivity.this);

		screenshotObserver = new ScreenshotObserver(this, null) {
			@Override
			public void onScreenshotTaken(String path) {
				LogUtil.logDebug("检测到系统截屏:path" + path);
			}
		};
		preferences = new PreferenceStore(this);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending fallback keeps it from firing onEvent after the screen is gone.
		LogUtil.logDebug("onDestroy");
		super.onDestroy();
		if (controlView != null) {
			controlView.release();
		}
		if (orientationListener != null) {
			orientationListener.disable();
		}
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		if (chatFlagTimeoutTask != null) {
			handler.removeCallbacks(chatFlagTimeoutTask);
		}

	}

	/**
	 * 显示关闭直播的dialog
	 */
	public void showCloseDialog(String audienceLive) {

		// An empty audience count is shown as "0". show() runs before the window's content is
		// replaced, so the custom layout takes over the shown dialog. The width is 80% of the
		// shorter screen side, e.g. 864 px on a 1080 by 1920 screen.
		String stringNumber = "0";
		if (TextUtils.isEmpty(audienceLive)) {
			audienceLive = stringNumber;
		}
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setContentView(R.layout.dialog_live);
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.width = (int) (0.8 * ScreenUtil
				.getMinScreenSide(LiveRecorderActivity.this));
		window.setAttributes(windowParams);
		TextView tv_live_dialog_message = (TextView) dialog
				.getWindow().findViewById(R.id.tv_live_dialog_message);
		final Button tv_live_dialog_ok = (Button) dialog.getWindow()
				.findViewById(R.id.tv_live_dialog_ok);
		final Button tv_live_dialog_cancel = (Button) dialog
				.getWindow().findViewById(R.id.tv_live_dialog_cancel);
		tv_live_dialog_message.setText(getString(
				R.string.live_dialog_close_message, audienceLive));
		tv_live_dialog_ok.setText(R.string.live_dialog_ok_close);
		tv_live_dialog_cancel.setText(R.string.live_dialog_cancel);
		tv_live_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				exitLiveRoom(null);
				dialog.dismiss();
			}
		});
		tv_live_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 退出直播房间
	 * 
	 * @param stopReason
	 */
	public void exitLiveRoom(String stopReason) {
		// Leaving the chat room is attempted first and any exception is swallowed, so stopLive and
		// the stop view still run. isStreaming and the stop view are set here as well, since
		// stopLive skips them when no stream was running.
		try {
			ChatroomSdk chatRoomSdk = ChatroomManager.getInstance().getChatroomSdk();
			if (chatRoomSdk != null && controlView != null) {
				chatRoomSdk.leaveRoom(currentUser.getUid(),
						controlView.getRoomId());
				LogUtil.logDebug("jqd, CharRoom : R");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopLive();
		controlView.setmStopReason(null);
		isStreaming = false;
		controlView.showStopView();
	}

	/**
	 * Created in onCreate, started there and by btn_live_gps, stopped by the location callback and
	 * in onDestroy.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new LocationCallback();

	/**
	 * 获取并显示用户信息
	 */
	@Override
	public void onUserIdReceived(final String userId) {
		// Ignored while the loading dialog is up, so requests do not overlap. The reply status is
		// parsed as an int, and the last argument tells the dialog whether the anchor is looking
		// at their own profile.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.showLoading();
			ApiClient.createCachedService(UrlConfig.apiUrl, LiveUserApi.class,
					this).getAnchorInfo(userId, currentUser.getUid(),
					currentUser.getUid(), new retrofit.Callback() {

						@Override
						public void failure(RetrofitError arg0) {
							loadingDialog.dismiss();
							NetworkUtils.showToast(LiveRecorderActivity.this,
									"游客没有信息哦～");
						}

						@Override
						public void success(Object arg0, Response arg1) {
							onPersonInfo((PersonInfoResponse) arg0, arg1);
						}

						private void onPersonInfo(PersonInfoResponse result,
								Response response) {
							loadingDialog.dismiss();
							if (result != null) {
								if (result.getStatus() != null
										&& !"".equals(result.getStatus())) {
									int status = Integer.valueOf(result
											.getStatus());
									if (userId.equals(currentUser.getUid())) {
										controlView.showAudienceDialog(status,
												result.getData(), true);
									} else {
										controlView.showAudienceDialog(status,
												result.getData(), false);
									}
								}
							}
						}
					});

		}

	}

	@Override
	public void onChatUserSelected(ChatUserModel chatUserModel) {
		// Builds the profile locally from the chat model instead of asking the server; status 200
		// is passed straight in, and the avatar is copied only when the profile has one.
		PersonInfoResponse response = new PersonInfoResponse();
		PersonInfoResponse.PersonInfo personInfoData = response.new PersonInfo();
		personInfoData.setIsController(0);
		personInfoData.setAnchorId(chatUserModel.getId());
		if (!(chatUserModel.getProfile() == null || TextUtils
				.isEmpty(chatUserModel.getProfile().getAvatar()))) {
			personInfoData.setAnchorCover(chatUserModel.getProfile()
					.getAvatar());
		}
		personInfoData.setUserNick(chatUserModel.getName());
		personInfoData.setLevel(chatUserModel.getLevel());
		controlView.showAudienceDialog(200, personInfoData, true);
	}

	/**
	 * 提示标题
	 */
	public void showNoTitleDialog() {

		// Confirming still starts the live without a title when the network is up; either button
		// closes the dialog.
		LiveRecorderActivity.this.dialog = new AlertDialog.Builder(this)
		.create();
		dialog.show();
		Window window = this.dialog.getWindow();
		window.setContentView(R.layout.dialog_live);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams windowParams = window
				.getAttributes();
		windowParams.width = (int) (0.8 * ScreenUtil
				.getMinScreenSide(LiveRecorderActivity.this));
		window.setAttributes(windowParams);
		TextView tv_live_dialog_message = (TextView) this.dialog
				.getWindow().findViewById(R.id.tv_live_dialog_message);
		final Button tv_live_dialog_ok = (Button) this.dialog
				.getWindow().findViewById(R.id.tv_live_dialog_ok);
		final Button tv_live_dialog_cancel = (Button) this.dialog
				.getWindow().findViewById(R.id.tv_live_dialog_cancel);
		tv_live_dialog_message.setText(getString(R.string.live_dialog_no_title_message));
		tv_live_dialog_ok.setText(android.R.string.ok);
		tv_live_dialog_cancel.setText(android.R.string.no);
		tv_live_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (NetworkUtils
						.isNetworkAvailable(LiveRecorderActivity.this)) {
					startPushFlow();
				} else {
					NetworkUtils.showToast(LiveRecorderActivity.this,
							R.string.live_msg_no_network);
				}
				LiveRecorderActivity.this.dialog.dismiss();
			}
		});
		tv_live_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LiveRecorderActivity.this.dialog.dismiss();
			}
		});
	}
	
	
	/**
	 * Same layout and flow as the no-title dialog: confirming starts the live without a cover when
	 * the network is up.
	 */
	public void showNoAvatarDialog(){
		
		LiveRecorderActivity.this.dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = this.dialog.getWindow();
		window.setContentView(R.layout.dialog_live);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.width = (int) (0.8 * ScreenUtil.getMinScreenSide(LiveRecorderActivity.this));
		window.setAttributes(windowParams);
		TextView tv_live_dialog_message = (TextView) this.dialog
				.getWindow().findViewById(R.id.tv_live_dialog_message);
		final Button tv_live_dialog_ok = (Button) this.dialog
				.getWindow().findViewById(R.id.tv_live_dialog_ok);
		final Button tv_live_dialog_cancel = (Button) this.dialog
				.getWindow().findViewById(R.id.tv_live_dialog_cancel);
		tv_live_dialog_message
				.setText(getString(R.string.live_dialog_no_avatar_message));
		tv_live_dialog_ok.setText(android.R.string.ok);
		tv_live_dialog_cancel.setText(android.R.string.no);
		tv_live_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (NetworkUtils
						.isNetworkAvailable(LiveRecorderActivity.this)) {
					startPushFlow();
				} else {
					NetworkUtils.showToast(LiveRecorderActivity.this,
							R.string.live_msg_no_network);
				}
				LiveRecorderActivity.this.dialog.dismiss();
			}
		});
		tv_live_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LiveRecorderActivity.this.dialog.dismiss();
			}
		});
		
	}
	
	
	@Override
	public void onSingleTouch() {
		// One finger re-enables paging in the control view and closes the chat input.
		if (controlView != null) {
			controlView.setScrollEnable(true);
			controlView.hideChatInput();
		}
	}

	@Override
	public void onMultiTouch() {
		// Paging is turned off while two fingers are down so a pinch is not taken as a swipe.
		if (controlView != null) {
			controlView.setScrollEnable(false);
		}
	}

	@Override
	public void onScale(float scaleSpan) {

		// The pinch span is scaled by a factor that grows with screen size. For 1080 and 1920:
		// sqrt(3000) is about 54.77, times 0.3 over 100 gives about 0.164, so a span of 10 adds
		// about 60.9. From zoom 20 that gives 80; results outside 0 to 100 are dropped, not
		// clamped.
		float s = (float) (Math.sqrt(ScreenUtil
				.getMinScreenSide(LiveRecorderActivity.this)
				+ ScreenUtil.getMaxScreenSide(LiveRecorderActivity.this))
				* 0.3f / 100f);
		float disDistance = scaleSpan / s;

		if (cameraView != null && cameraView.isZoomSupported()) {
			int nowZoom = (int) (disDistance + cameraView.getZoom());
			if (nowZoom >= 0 && nowZoom <= 100) {
				try {
					cameraView.setZoom(nowZoom);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			NetworkUtils.showToast(this, "您的手机不支持缩放功能哦");
		}

	}

	@Bind(R.id.rl_live_recorder)
	View mRootContent;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Tracks the root's top edge on screen. Above -100 px, e.g. -400, the keyboard has
			// pushed the layout up; when it comes back, the keyboard has closed, so the chat input
			// is hidden (unless hot words are showing) and the listener removes itself. With no
			// root view the position stays 0,0.
			int[] onScreen = new int[2];
			if (mRootContent != null) {
				mRootContent.getLocationOnScreen(onScreen);
			}
			LogUtil.logDebug("LocationOnScreen " + onScreen[0] + " "
					+ onScreen[1]);
			if (onScreen[1] < -100) {
				layoutShifted = true;
			} else if (layoutShifted) {
				if (controlView != null && !hotWordsShown) {
					controlView.hideChatInput();
				}
				if (mRootContent != null) {
					mRootContent.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				}
				layoutShifted = false;
			}
		}
	};

	/**
	 * Called each time a chat input opens, because the layout listener removes itself after each
	 * keyboard close.
	 */
	public void registerLayoutListener() {

		if (mRootContent != null && mRootContent.getViewTreeObserver() != null) {
			mRootContent.getViewTreeObserver().addOnGlobalLayoutListener(
					layoutListener);
		}
	}

	public void pauseCamera() {
		// The flag is true after a resume: pause acts only when it is set and resume only when it
		// is clear, so repeated calls of the same kind are ignored. It starts false, so a resume
		// has to come before a pause takes effect.
		if (cameraPaused) {
			cameraPaused = false;
			cameraView.onPause();
		}
	}

	public void resumeCamera() {
		if (!cameraPaused) {
			cameraPaused = true;
			cameraView.onResume();
		}
	}

	/**
	 * Set in startPushFlow and cleared once a push-info reply is handled, on request failure, on
	 * encoding failure, or on an empty clientId; onPushInfo ignores replies that arrive after it
	 * was cleared.
	 */
	private volatile boolean isRequesting = false;

	public void requestPushInfo() {
		// The client is built with a retry count of 0. Longitude, latitude and userToken always go
		// out empty.
		LiveUserApi liveApi = ApiClient.createServiceWithRetry(
				UrlConfig.apiUrl, LiveUserApi.class, 0);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("anchorId", currentUser.getUid());
		map.put("streamTitle", controlView.getmLiveTitle());
		map.put("city", controlView.getmCity());
		map.put("productUrl", controlView.getmCoverUri());
		map.put("cityLongitude", "");
		map.put("cityLatitude", "");
		map.put("userToken", "");
		map.put("topic", controlView.getmTopicStr());

		if (preferences == null) {
			preferences = new PreferenceStore(this);
		}
		// The stored token is sent only when it is non-empty and the share status was set by a
		// successful authorization; in every other case accessToken is an empty string.
		String accessToken = preferences.getString("SINA_ACCESS_TOKEN");

		if (TextUtils.isEmpty(accessToken)) {
			map.put("accessToken", "");
		} else {
			// 如果分享了
			if (!TextUtils.isEmpty(controlView.getSinaShareStatus())) {
				map.put("accessToken", accessToken);
			} else {
				// 如果没有分享
				map.put("accessToken", "");
			}
		}

		map.put("clientId", clientId);
		if (currentUser != null
				&& !TextUtils.isEmpty(currentUser.getAvatar())) {
			map.put("profile", currentUser.getAvatar());
		} else {
			map.put("profile", "");
		}
		// Same body format as sendStopStream: JSON, UTF-8 bytes, then Base64 with the DEFAULT
		// flags. On an encoding failure the flow is reset so the user can try again.
		byte[] paramBytes;
		try {
			paramBytes = Base64.encode(new Gson().toJson(map)
					.getBytes("UTF-8"), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			isRequesting = false;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			return;
		}

		liveApi.pushLiveInfo(
				new TypedByteArray("application/json", paramBytes),
				new retrofit.Callback() {

					@Override
					public void failure(RetrofitError error) {
						// Clearing the flag lets the start button issue a new request.
						loadingDialog.dismiss();
						isRequesting = false;

						NetworkUtils.showToast(LiveRecorderActivity.this,
								"开始直播失败，请重试！");
					}

					@Override
					public void success(Object result,
							Response response) {

						onPushInfo((PushInfoResponse) result, response);

					}

					private void onPushInfo(PushInfoResponse result,
							Response response) {
						Log.e("pushStream", " success ");

						// The reply is used only while the request is still pending. bitRate is
						// replaced only by a non-empty value, and chat connects only when the
						// socket is open and has a URL.
						if (isRequesting) {
							isRequesting = false;
							if (result != null && (result.getData() != null)) {
								pushUrl = result.getData().getPushUrl();
								roomId = result.getData().getRoomId();
								streamSn = result.getData().getStreamSn();
								// 动态设置比特率
								if (!TextUtils
										.isEmpty(result.getData().getBitRate())) {
									bitRate = result.getData().getBitRate();
								}
								boolean isWsOpen = result.getData().isWsOpen();
								String wsUrl = result.getData().getWsUrl();
								if (isWsOpen && !TextUtils.isEmpty(wsUrl)
										&& controlView != null) {
									controlView.connectChat(roomId, wsUrl);
								}

								// Checked in order: push URL, then room, then stream number; the
								// first one missing shows its toast and closes the loading dialog,
								// and the flag is already clear so a retry is possible.
								if (TextUtils.isEmpty(pushUrl)) {
									NetworkUtils.showToast(
											LiveRecorderActivity.this,
											"不能获取直播地址！");

									loadingDialog.dismiss();
								} else if (TextUtils.isEmpty(roomId)) {
									NetworkUtils.showToast(
											LiveRecorderActivity.this,
											"不能获取聊天房间！");
									loadingDialog.dismiss();
								} else if (TextUtils.isEmpty(streamSn)) {
									NetworkUtils.showToast(
											LiveRecorderActivity.this,
											"不能获取直播房间！");
									loadingDialog.dismiss();
								} else {
									// 返回信息完整
									controlView.setRoomId(roomId);
									int orientation = getResources()
											.getConfiguration().orientation;
									controlView.initChatSdk();
									controlView.showLiveControl(orientation, null);
									// isStreaming goes true before publishing so the stop paths
									// and the close dialog work even if the publisher reports a
									// failure at once.
									isStreaming = true;
									showRecorderIndicator();
									if (TextUtils.isEmpty(controlView
											.getIfShare())) {

										startPublish2();// 直接开始推流

									} else {
										shareLive(controlView.getIfShare());// 如果分享了，开始分享过程
									}
								}
							} else {
								NetworkUtils.showToast(
										LiveRecorderActivity.this,
										"网络繁忙，请稍后尝试！");
								// A reply with no data counts as a busy server; the flag is
								// already clear, so the user may try again.
								loadingDialog.dismiss();
							}
						}

					}
				});
	}

	/**
	 * 开始 请求开始直播
	 */
	public void startPushFlow() {
		// First step of starting a live, ignored while the loading dialog is up. The clientId
		// normally arrives from initChatSdk through onEvent(GetChatCreateFlagEvent). If none comes within 30 s, the
		// fallback posts one with the device id and option true, so the flow still goes on.
		clientId = null;
		if (!loadingDialog.isShowing()) {
			if (!isRequesting) {
				isRequesting = true;
				loadingDialog.showLoading();
				controlView.hideChatInput();
				chatFlagTimeoutTask = new Runnable() {
					public void run() {
						// Local variable shadowing the field; the device id hash stands in for the
						// chat clientId, and option true marks the event as coming from this
						// fallback.
						String clientId = StatisticsUtil
								.getDeviceMd5Id(LiveRecorderActivity.this);
						onEvent(new GetChatCreateFlagEvent(clientId, true));
					}
				};
				if (handler == null) {
					handler = new Handler(getMainLooper());
				}
				handler.postDelayed(chatFlagTimeoutTask, 30000L);
				// The chat SDK answers with the GetChatCreateFlagEvent that continues the flow in
				// onEvent.
				controlView.initChatSdk();
			} else {
				NetworkUtils.showToast(getApplicationContext(),
						"您正在启动全民播，请");
			}

			Log.e("MGREC", "initAndStartPushInfoFirstStep is called.");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only successful results count. 1 is the camera shot, which is processed and then
		// cropped; 2 is a gallery pick, cropped from its Uri; 3 is the crop, which triggers
		// compression and upload from photoPath; 10021 is the topic picker, where a missing topic
		// becomes an empty string.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				LogUtil.logDebug("jqd, onActivityResult: fromCamera");
				FileUtil.processFile(photoFile);
				cropPicture(Uri.fromFile(photoFile));
				break;
			case 2:
				LogUtil.logDebug("jqd, onActivityResult: fromPicture");
				if (intent != null) {
					cropPicture(intent.getData());
				}
				break;
			case 3:
				if (intent != null) {
					LogUtil.logDebug("jqd, onActivityResult: fromCutResult -> writeToSdcard");
					readPictureAndUpload(false, null);
				}
				break;
			case 10021:
				String topStr = intent.getStringExtra("PARAM_TOPIC");
				if (!TextUtils.isEmpty(topStr)) {
					controlView.setmTopicStr(topStr);
				} else {
					controlView.setmTopicStr("");
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 美颜开关切换
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// On: beauty is enabled, the switch state saved, and the four saved values (0 when never
		// saved) pushed into the control view. Off: all four camera parameters are zeroed before
		// beauty is turned off. Indexes 0 to 3 match the sk_mopi, sk_baoguang, sk_meibai and
		// sk_baohe keys, as in onProgressChanged.
		if (isChecked) {
			cameraView.switchBeauty(true);
			SharedPreferences sharedPreferences = getApplicationContext()
					.getSharedPreferences("BEAUTY", Context.MODE_PRIVATE);
			PreferenceStore.getInstance(this).putBoolean(
					"appearancecheck", true);
			float skMopi = sharedPreferences.getFloat("sk_mopi", 0);
			float skBaoguang = sharedPreferences.getFloat("sk_baoguang", 0);
			float skMeibai = sharedPreferences.getFloat("sk_meibai", 0);
			float skBaohe = sharedPreferences.getFloat("sk_baohe", 0);
			controlView.setSkMopi(skMopi);
			controlView.setSkBaoguang(skBaoguang);
			controlView.setSkMeibai(skMeibai);
			controlView.setSkBaohe(skBaohe);
			controlView.refreshBeauty();
		} else {
			controlView.refreshBeauty();
			cameraView.setBeautyParams(0, 0);
			cameraView.setBeautyParams(1, 0);
			cameraView.setBeautyParams(2, 0);
			cameraView.setBeautyParams(3, 0);
			cameraView.switchBeauty(false);
			PreferenceStore.getInstance(this).putBoolean(
					"appearancecheck", false);
			controlView.refreshBeauty();
		}

	}

	/**
	 * 处理其他控件的点击事件
	 */
	@Override
	public void onClick(View view) {

		// Every click except send closes the chat input first; send needs it to stay open while
		// the text is sent.
		if (view.getId() != R.id.btn_live_send) {
			controlView.hideChatInput();
		}
		switch (view.getId()) {
		case R.id.iv_indicator:
			if (indicatorView != null) {
				indicatorView.setVisibility(View.GONE);
			}
			break;

		case R.id.btn_out:
			if (cameraView != null && controlView != null) {
				// Preset pattern shared with btn_clear and btn_dark: set the camera values, read
				// them back so the control view shows what the camera holds, save them
				// synchronously with commit, then highlight just this preset.
				cameraView.setBeautyParams(0, 0.3f);
				cameraView.setBeautyParams(1, 0.4f);
				cameraView.setBeautyParams(2, 0.4f);
				cameraView.setBeautyParams(3, 0.3f);
				float[] beautyParams = cameraView.getBeautyParams();
				controlView.setSkMopi(beautyParams[0]);
				controlView.setSkBaoguang(beautyParams[1]);
				controlView.setSkMeibai(beautyParams[2]);
				controlView.setSkBaohe(beautyParams[3]);
				SharedPreferences sharedPreferences = getApplicationContext()
						.getSharedPreferences("BEAUTY", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putFloat("sk_mopi", beautyParams[0]);
				editor.putFloat("sk_baoguang", beautyParams[1]);
				editor.putFloat("sk_meibai", beautyParams[2]);
				editor.putFloat("sk_baohe", beautyParams[3]);
				editor.commit();
				controlView.beautyPopup.selectPreset(R.id.btn_dark, false);
				controlView.beautyPopup.selectPreset(R.id.btn_out, true);
				controlView.beautyPopup.selectPreset(R.id.btn_clear, false);

			}

			break;
		case R.id.rl_hot_word_item:
			TextView hotTv = (TextView) view.findViewById(R.id.tv_hot_word);
			if (hotTv != null && hotTv.getText() != null && controlView != null) {
				controlView.sendChat(hotTv.getText().toString());
			}
			break;
		case R.id.ll_live_chat:
			// The tag holds the chat user as JSON. Type "20" gets a local profile with the
			// own-profile flag false; any other type with an id fetches the profile from the
			// server through onUserIdReceived.
			String json = (String) view.getTag();
			if (TextUtils.isEmpty(json)) {
				NetworkUtils.showToast(LiveRecorderActivity.this, "未取到游客信息");
				break;
			}
			ChatUserModel chatUserModel = new Gson().fromJson(json,
					ChatUserModel.class);
			if (chatUserModel != null) {
				String chatUserId = chatUserModel.getId();
				if ("20".equals(chatUserModel.getType())) {
					PersonInfoResponse response = new PersonInfoResponse();
					PersonInfoResponse.PersonInfo personInfoData = response.new PersonInfo();
					personInfoData.setIsController(0);
					personInfoData.setAnchorId(chatUserModel.getId());
					if (!(chatUserModel.getProfile() == null || TextUtils
							.isEmpty(chatUserModel.getProfile().getAvatar()))) {
						personInfoData.setAnchorCover(chatUserModel
								.getProfile().getAvatar());
					}
					personInfoData.setUserNick(chatUserModel.getName());
					personInfoData.setLevel(chatUserModel.getLevel());

					controlView.showAudienceDialog(200, personInfoData, false);
				} else {
					if (!TextUtils.isEmpty(chatUserId) && controlView != null) {
						LogUtil.logDebug("jqd, mMineId = "
								+ currentUser.getUid() + " . mUserId = "
								+ chatUserId);
						onUserIdReceived(chatUserId);
					} else {
						NetworkUtils.showToast(LiveRecorderActivity.this,
								"未取到游客信息");
					}
				}
			} else {
				NetworkUtils.showToast(LiveRecorderActivity.this, "未取到游客信息");
			}
			break;
		case R.id.iv_show_hot_word:
			if (controlView != null) {
				// Switches between the hot-word input and the plain chat input; the layout
				// listener is registered again so that closing the keyboard hides whichever input
				// is open.
				hotWordsShown = !hotWordsShown;
				if (hotWordsShown) {
					controlView.showDanmakuInput();
				} else {
					controlView.showChatInput();
				}
				registerLayoutListener();
			}
			break;

		case R.id.sdv_live_avatar:
			onUserIdReceived(currentUser.getUid());
			break;
		case R.id.tv_live_current_piao:
			Intent intent = new Intent(LiveRecorderActivity.this,
					FansContributionActivity.class);
			intent.putExtra("uid", currentUser.getUid());
			intent.putExtra("token", "");
			startActivity(intent);
			break;

		case R.id.btn_live_close:
			if (isStreaming) {
				showCloseDialog(controlView.getAudienceLive());
			} else {
				stopLive();
				finish();
			}

			break;
		case R.id.Rl_off:
			controlView.showOnLayout();
			break;
		case R.id.Rl_pull_down:
			controlView.showOffLayout();
			break;
		case R.id.btn_live_chat:
			if (controlView != null) {
				hotWordsShown = false;
				controlView.showChatInput();
			}
			registerLayoutListener();
			break;
		case R.id.btn_live_share:
			if (controlView != null) {
				ShareHelper.shareFromActivity(this, R.id.rl_live_recorder, 1,
						controlView.getmLiveTitle(), "此主播NB的不得了,快来围观",
						UrlConfig.logoImageUrl,
						UrlConfig.buildUrl(this) + "video/live/"
								+ currentUser.getUid());
			}
			break;
		case R.id.btn_live_send:
			if (controlView != null) {
				controlView.sendChatInput();
			}
			break;
		case R.id.btn_my_controller:
			controlView.showControllerPopup();
			break;
		case R.id.btn_live_mute:

			MGPublisher publisher = MGPublisher.getInstance();
			// Microphone mute is flipped on the shared publisher, and the control view's mute icon
			// follows.
			if (publisher.isAudioMute()) {
				if (controlView != null) {
					controlView.isLandscape = false;
					controlView.setMicrophoneMute(false);
				}
				publisher.setAudioMute(false);
				NetworkUtils.showToast(this, R.string.microphone_open);
			} else {
				if (controlView != null) {
					controlView.isLandscape = true;
					controlView.setMicrophoneMute(true);
				}

				publisher.setAudioMute(true);
				NetworkUtils.showToast(this, R.string.microphone_close);
			}
			break;
		case R.id.btn_live_more:
			if (controlView != null) {
				controlView.toggleMoreLayout(isLandscape);
			}
			break;
		case R.id.btn_live_beautify:
			if (controlView != null) {
				controlView.attachCamera(cameraView);
				controlView.toggleMoreLayout(isLandscape);
			}
			break;
		case R.id.btn_live_flash:
			if (cameraView != null && controlView != null) {
				boolean isOn = cameraView.isLightOn();
				if (isOn) {
					controlView.setFlashLight(false);
					cameraView.setLightStatus(false);
				} else {
					controlView.setFlashLight(true);
					cameraView.setLightStatus(true);
				}
				controlView.toggleMoreLayout(isLandscape);
			}
			break;
		case R.id.btn_live_switch:
			if (cameraView != null) {
				cameraView.switchCamera();
			}
			if (controlView != null) {
				controlView.toggleMoreLayout(isLandscape);
			}

			break;
		case R.id.btn_live_gps:
			// Turning location off clears the city; turning it on restarts the client, whose
			// callback stops it after one address fix.
			if (gpsEnabled) {

				if (controlView != null) {
					controlView.setCity(null);
				}
			} else {
				mLocationClient.start();
			}
			gpsEnabled = !gpsEnabled;
			if (controlView != null) {
				controlView.setGps(gpsEnabled);
			}
			break;
		case R.id.btn_live_start_beautify:
			if (controlView != null) {
				controlView.attachCamera(cameraView);
				controlView.toggleMoreLayout(isLandscape);
			}
			break;
		case R.id.sdv_live_cover:
			showCoverPicker();
			break;
		case R.id.btn_live_topic:
			startActivityForResult(new Intent(this, TopicActivity.class),
					10021);
			break;
		case R.id.btn_weibo:
			// A null tag means not selected. With a valid stored token the button is selected at
			// once; otherwise authorization selects it on success. A second tap clears the tag and
			// the icon.
			if (view.getTag() == null) {
				if (AppUtil.isSinaTokenValid(this)) {
					if (controlView != null) {
						view.setTag(true);
						if (controlView != null) {
							controlView.updateShareIcon("weibo", true);
						}
						NetworkUtils.showToast(LiveRecorderActivity.this,
								"分享直播，让好友来捧场");
					}
				} else {
					authorizeSinaWeibo(view);
				}
			} else {
				view.setTag(null);
				if (controlView != null) {
					controlView.updateShareIcon("weibo", false);
				}
			}
			break;
		case R.id.btn_qq:
			if (view.getTag() == null) {
				view.setTag(true);
				NetworkUtils.showToast(LiveRecorderActivity.this, "分享直播，让好友来捧场");
				if (controlView != null) {
					controlView.updateShareIcon("qq", true);
				}
			} else {
				view.setTag(null);
				if (controlView != null) {
					controlView.updateShareIcon("qq", false);
				}
			}
			break;
		case R.id.btn_weichat:
			if (view.getTag() == null) {
				view.setTag(true);
				NetworkUtils.showToast(LiveRecorderActivity.this, "分享直播，让好友来捧场");
				if (controlView != null) {
					controlView.updateShareIcon("weichat", true);
				}
			} else {
				view.setTag(null);
				if (controlView != null) {
					controlView.updateShareIcon("weichat", false);
				}
			}
			break;
		case R.id.btn_live_start:
			// An empty title, then a missing cover, each open a confirm dialog instead of
			// starting; both dialogs can still start the live. Otherwise the network is checked
			// before startPushFlow.
			if (controlView.getTitleEditText() != null
					&& TextUtils.isEmpty(controlView.getTitleEditText()
							.getText())) {
				showNoTitleDialog();
				break;
			} else if(TextUtils.isEmpty(controlView.getCoverViewImage())){
				showNoAvatarDialog();
				break;
			
			}
			if (NetworkUtils
					.isNetworkAvailable(LiveRecorderActivity.this)) {
				startPushFlow();
			} else {
				NetworkUtils.showToast(LiveRecorderActivity.this,
						R.string.live_msg_no_network);
			}
			break;
		case R.id.btn_live_restart:
			if (controlView != null) {
				// Sets the control view up again and returns it to the pre-live start screen for a
				// new broadcast.
				controlView
						.setup(this, this, this, this, new ZoomTouchListener(this));
				controlView.showStartView();
			}
			break;
		case R.id.btn_live_home:
			finish();
			// The main screen is opened in a new task with this anchor's id after this one
			// finishes.
			Intent leftIntent = new Intent(this, NewMainActivity.class);
			leftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			leftIntent.putExtra("anchor_id", currentUser.getUid());
			startActivity(leftIntent);

			break;
		case R.id.ic_liveview_sina:
			shareLiveTo("weibo");
			break;
		case R.id.ic_liveview_weixin:
			shareLiveTo("weichat");
			break;
		case R.id.ic_liveview_friends:
			shareLiveTo("friends");
			break;
		case R.id.ic_liveview_zone:
			shareLiveTo("qqzone");
			break;
		case R.id.btn_clear:
			if (cameraView != null && controlView != null) {
				cameraView.resetBeautyParams();
				float[] beautyParams = cameraView.getBeautyParams();
				controlView.setSkMopi(beautyParams[0]);
				controlView.setSkBaoguang(beautyParams[1]);
				controlView.setSkMeibai(beautyParams[2]);
				controlView.setSkBaohe(beautyParams[3]);
				SharedPreferences sharedPreferences = getApplicationContext()
						.getSharedPreferences("BEAUTY", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putFloat("sk_mopi", beautyParams[0]);
				editor.putFloat("sk_baoguang", beautyParams[1]);
				editor.putFloat("sk_meibai", beautyParams[2]);
				editor.putFloat("sk_baohe", beautyParams[3]);
				editor.commit();
				controlView.beautyPopup.selectPreset(R.id.btn_clear, true);
				controlView.beautyPopup.selectPreset(R.id.btn_dark, false);
				controlView.beautyPopup.selectPreset(R.id.btn_out, false);
			}
			break;
		case R.id.btn_dark:
			if (cameraView != null && controlView != null) {
				cameraView.setBeautyParams(0, 0.5f);
				cameraView.setBeautyParams(1, 0.75f);
				cameraView.setBeautyParams(2, 0.7f);
				cameraView.setBeautyParams(3, 0.3f);
				float[] beautyParams = cameraView.getBeautyParams();
				controlView.setSkMopi(beautyParams[0]);
				controlView.setSkBaoguang(beautyParams[1]);
				controlView.setSkMeibai(beautyParams[2]);
				controlView.setSkBaohe(beautyParams[3]);
				SharedPreferences sharedPreferences = getApplicationContext()
						.getSharedPreferences("BEAUTY", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putFloat("sk_mopi", beautyParams[0]);
				editor.putFloat("sk_baoguang", beautyParams[1]);
				editor.putFloat("sk_meibai", beautyParams[2]);
				editor.putFloat("sk_baohe", beautyParams[3]);
				editor.commit();
				controlView.beautyPopup.selectPreset(R.id.btn_dark, true);
				controlView.beautyPopup.selectPreset(R.id.btn_out, false);
				controlView.beautyPopup.selectPreset(R.id.btn_clear, false);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Despite its name, true means the camera was last resumed; see pauseCamera and resumeCamera.
	 */
	boolean cameraPaused = false;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The audience list is taken before the control view is released, so the live controls can
		// be rebuilt with it. Popups tied to the old layout are closed, and the view is rebuilt
		// for live or stopped state; the two branches differ only in isLandscape.
		audienceList = controlView.getAudienceModel();
		super.onConfigurationChanged(newConfig);
		if (controlView != null) {
			controlView.hideChatInput();
		}
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

			isLandscape = true;

			configurationChanged = true;
			if (controlView != null && controlView.beautyPopup != null
					&& controlView.beautyPopup.isShowing()) {
				controlView.beautyPopup.dismiss();
			}
			if (controlView != null) {
				controlView.dismissControllerPopup();
			}
			if (isStreaming) {
				if (controlView != null) {
					controlView.release();
				}
				controlView.showLiveControl(orientation, audienceList);
			} else {
				if (controlView != null) {
					controlView.release();
				}
				controlView.showStopView();
			}
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandscape = false;

			configurationChanged = true;
			if (controlView != null && controlView.beautyPopup != null
					&& controlView.beautyPopup.isShowing()) {
				controlView.beautyPopup.dismiss();
			}
			if (controlView != null) {
				controlView.dismissControllerPopup();
			}
			if (isStreaming) {
				if (controlView != null) {
					controlView.release();
				}
				controlView.showLiveControl(orientation, audienceList);
			} else {
				if (controlView != null) {
					controlView.release();
				}
				controlView.showStopView();
			}
		}

	}

	public List<AudienceModel> audienceList;

	/**
	 * Static, so it is shared by every instance of this screen and outlives it; set true on each
	 * landscape or portrait change.
	 */
	public static boolean configurationChanged = false;

	/**
	 * 处理推流中的事件
	 */
	@Override
	public void onEvent(EventType eventType) {
		int type = eventType.getType();

		switch (type) {
		// STOP_LIVE is handled only while streaming: the account is reported as logged in
		// elsewhere and the live stops with that text as the reason.
		case EventType.STOP_LIVE:
			if (isStreaming) {
				NetworkUtils.showToast(this, R.string.live_msg_multiple_login);
				stopLive();
				controlView.setmStopReason(getString(R.string.live_msg_multiple_login));
				isStreaming = false;
				controlView.showStopView();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 处理聊天服务clientId的获取结果
	 * 
	 * @param flagDTO
	 */
	public void onEvent(GetChatCreateFlagEvent flagDTO) {
		Log.e("MGREC", "onEvent GetChatCreateFlagEvent.");
		// An empty clientId ends the start flow and closes the loading dialog.
		if ((flagDTO == null) || TextUtils.isEmpty(flagDTO.getmClientId())) {
			isRequesting = false;
			loadingDialog.dismiss();
			return;
		}
		// While a start is pending, the id is stored and push info requested. Option false marks
		// the chat SDK's own event, so the fallback is cancelled; the fallback sends option true
		// and has already run. An event with no start pending only closes the loading dialog.
		if (isRequesting) {
			clientId = flagDTO.getmClientId();
			requestPushInfo(); // 请求推流信息
			Log.e("MGREC", "initAndStartPushInfoSecondStep");
			if (!flagDTO.isOption()) {
				if (chatFlagTimeoutTask != null) {
					handler.removeCallbacks(chatFlagTimeoutTask);
				}
			}
		} else {
			isRequesting = false;
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}
	}

	/**
	 * 处理控制按钮显示事件
	 * 
	 * @param showControllerBtnEvent
	 */
	public void onEvent(ShowControllerBtnEvent showControllerBtnEvent) {
		// Shows or hides the control view's controller button.
		TextView myControllerBtn = controlView.getontrollerBtn();
		if (showControllerBtnEvent.isShow()) {
			if (myControllerBtn != null) {
				myControllerBtn.setVisibility(View.VISIBLE);
			}
		} else {
			TextView controllerBtn = controlView.getontrollerBtn();
			if (controllerBtn != null) {

				controllerBtn.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onPause() {
		// The stream keeps running; only the camera, screenshot watching and the timer pause.
		// While streaming, a single pause notice is sent to chat until a resume sends its own
		// notice.
		super.onPause();
		pauseCamera();
		if (screenshotObserver != null) {
			screenshotObserver.unregisterObserver();
		}
		if (controlView != null) {
			controlView.stopTimer();
			if (isStreaming && !pauseNotified) {
				pauseNotified = true;
				controlView.sendChatOrBullet(getString(R.string.msg_live_pause), false);
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// progress is cast to float before dividing so the value is a fraction, e.g. 30 of 100
		// gives 0.3; the slider's id picks the camera parameter index.
		float percent = (float) progress / seekBar.getMax();
		Log.e("wbn", "percent:" + percent);

		switch (seekBar.getId()) {
		case R.id.sk_mopi:
			cameraView.setBeautyParams(0, percent);
			break;
		case R.id.sk_baoguang:
			cameraView.setBeautyParams(1, percent);
			break;
		case R.id.sk_meibai:
			cameraView.setBeautyParams(2, percent);
			break;
		case R.id.sk_baohe:
			cameraView.setBeautyParams(3, percent);
			break;
		default:
		}

	}

	@Override
	public void onResume() {
		// The user is reloaded in case login changed while away, and a pending share hand-off now
		// starts publishing.
		super.onResume();
		currentUser = UserAccountManager.getInstance(this).getUser();
		resumeCamera();
		if (shareOnResume) {
			shareOnResume = false;
			startPublish2();
		}
		if (screenshotObserver != null) {
			screenshotObserver.registerObserver();
		}
		if (controlView != null) {
			controlView.startTimer();
			if (isStreaming && pauseNotified) {
				pauseNotified = false;
				controlView.sendChatOrBullet(getString(R.string.msg_live_resume), false);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void stateNotify(int state, final int errCd) {
		// Each branch posts its work with runOnUiThread before touching views. Disconnect and
		// connect failure run the full stop path with a reason for the stop view; connected starts
		// the live timer; the network monitor event passes errCd on as the delay shown.
		if (state == MGPubCallback.EVENT_CODE.EVENT_DISCONNECTED) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					stopLive();
					controlView.setmStopReason("直播已经断开,请检查手机网络是否良好");
					isStreaming = false;
					if (!isInBackground) {
						Toast.makeText(LiveRecorderActivity.this, "直播已断开连接",
								Toast.LENGTH_SHORT).show();
					}
					controlView.showStopView();
				}
			});
		} else if (state == MGPubCallback.EVENT_CODE.EVENT_CONNECTED) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					controlView.startTimer();
					Toast.makeText(LiveRecorderActivity.this, "直播开始",
							Toast.LENGTH_SHORT).show();

				}
			});

		} else if (state == MGPubCallback.EVENT_CODE.EVENT_CONNECT_FAILED) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Toast.makeText(LiveRecorderActivity.this, "直播连接发生异常，请重新尝试！",
							Toast.LENGTH_SHORT).show();
					stopLive();
					controlView
							.setmStopReason("不能连接到直播服务器,请检查手机网络是否良好");
					isStreaming = false;
					controlView.showStopView();
				}
			});
		} else if (state == MGPubCallback.EVENT_CODE.EVENT_MONITOR_NETWORK) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					controlView.updateDelay(errCd);
				}
			});
		}
	}
}
