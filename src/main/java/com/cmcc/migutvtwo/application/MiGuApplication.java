/*
 * Sets up the process once in onCreate and then acts as a static hub for the rest of the app.
 * onCreate stores itself in instance2, then refreshes URLs, starts image loading and defaults the
 * player mode. It starts the chat SDK only when no client id is stored, gathers device ids,
 * installs a crash logger, registers push and finally routes player quality events to the
 * statistics SDK. Red-packet messages arrive through messageHandler and become either an activity
 * launch or an EventBus post. A list of registered activities lets callers finish them by class
 * name or all at once.
 */
package com.cmcc.migutvtwo.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.nordetra.sdk.NordetraStatistics;
import com.c.a.model.ClientData;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.EventRedpacket;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.RedpacketActivity;
import com.cmcc.migutvtwo.ui.RedpacketDialogActivity;
import com.cmcc.migutvtwo.ui.widget.chat.ChatroomManager;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomBroadcastHandler;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomMessageHandler;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.ixvevik.player.MGVersion;
import com.ixvevik.player.sqm.IMGSqmListener;
import com.ixvevik.player.sqm.MGSqm;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class MiGuApplication extends BaseApplication {

	//游戏界面是否已经存在
	public  static  boolean redpacketShowing = false;
	public static boolean sqmEnabled = true;
	public static boolean logEnabled = true;
	private PreferenceStore prefs;
	private SdkInitHandler sdkCallbackHandler;
	/**
	 * Player quality events arrive here and are forwarded unchanged to sendSqmData. The listener
	 * is registered with MGSqm as the last step of onCreate.
	 */
	private IMGSqmListener sqmListener = new IMGSqmListener() {
		@Override
		public void handleSQMEvent(Map<String, String> data) {
			sendSqmData(data);
		}
	};

	/**
	 * Copies each key and value into a ClientData, casting both to String, and then hands the
	 * result to the statistics SDK. A null or empty map sends nothing, and a non-String key or
	 * value throws ClassCastException at the cast.
	 */
	private void sendSqmData(Map<String,String> data){
		ClientData paramMap = new ClientData();

		if (data != null && data.size() > 0){
			Iterator iter = data.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				paramMap.put((String) key, (String) val);
			}

			Log.i("Probe","MiguTv --> 科升SDK Data = " + paramMap.toString());
			NordetraStatistics.addClientData(paramMap);
		}
	}

	public static String deviceName = "";

	public static String defaultPlayerMode = "1";

	public static String appChannel = UrlConfig.typeCodeOneAlt2;

	public static String selectedQuality = "0";
	public static String playStatus = "0";
	public static String imei = "";
	public static String userNickname = "";
	public static String userPhone = "";
	public static String sessionUid = "";
	public static String accountName = "";

	public static String phoneNumberPrefKey = "key_phone_number";
	public static String cachedAppInfo = "";
	public static String playerVersion = MGVersion.getPlayerVersion();
	public static String currentUserId = "";
	/** The older detail screen's user id ("0" when signed out) and its extend1 extra. */
	public static String uid = "0";
	public static String extend1;
	public static int launchCount = 0;

	public static MiGuApplication instance2;
	public static String userId;
	public static String sessionToken;
	public static String pushToken;
	public static String channelId;

	public static Handler sharedHandler;

	/**
	 * Returns the instance that onCreate stored; the result is null until onCreate has run.
	 */
	public static synchronized MiGuApplication getInstance2(){
		return instance2;
	}

	/**
	 * Prefers the signed-in user's uid and falls back to the device id when that uid is empty, so
	 * a signed-out user gets the device id. The result is also cached in currentUserId.
	 */
	public static String getCurrentUserId(){
		PreferenceStore preferenceStore = new PreferenceStore(instance2);
		String uid = TextUtils.isEmpty(UserAccountManager.getInstance(instance2).getUser().getUid()) ? "" : UserAccountManager.getInstance(instance2).getUser().getUid();
		LogUtil.logDebug("" + UserAccountManager.getInstance(instance2).getUser().getNickname() + "  phoneNum= imei=" + ScreenUtil.getDeviceId2(instance2));
		currentUserId = TextUtils.isEmpty(uid) ? ScreenUtil.getDeviceId2(instance2) : uid;
		return currentUserId;
	}

	/**
	 * Only what == 1 is handled. obj is turned into a string and parsed once to read intfid, but a
	 * JSONException there is only printed, and the text still goes to handleRedpacketMessage,
	 * which parses it again.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					String message = msg.obj.toString();
					try {
						new JSONObject(message).getString("intfid");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					handleRedpacketMessage(message);
					Log.d("", "handleMessage: ");
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

	/**
	 * Reads the CRC of one named entry inside the installed APK, stores it in preferences and
	 * compares it with the CRC kept as a string resource. parseLong throws NumberFormatException
	 * if that resource is not a number, and an IOException while opening the APK is only printed.
	 */
	private void verifyApkCrc(){
		String apkPath = getPackageCodePath();
		Long originalCrc;
		originalCrc = Long.parseLong(getString(R.string.classesdex_crc));

		try {
			ZipFile zipFile = new ZipFile(apkPath);
			ZipEntry zipEntry = zipFile.getEntry(getString(R.string.appsecretdex));
			//设置crc至sharedpreference中
			PreferenceStore.getInstance(this).putLong("", zipEntry.getCrc());
			User bean = UserAccountManager.getInstance(this).getUser();

			if (zipEntry.getCrc() != originalCrc && bean != null) {
				if ("".equals(bean.getUid())){

				}else{

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because getInstance2 and the chat SDK init below read instance2.
		instance2 = this;
		launchCount = 0;
		// Runs before anything below reads UrlConfig values such as chatroomUrl.
		UrlConfig.refreshUrls();
		LogUtil.initConfig();


		Fresco.initialize(this,
				OkHttpImagePipelineConfigFactory.newBuilder(this, new OkHttpClient()).setDownsampleEnabled(true).build());

		//设置默认播放器
		prefs = new PreferenceStore(this);
		// Writes 1 only when no value is stored, so a player mode chosen earlier survives
		// restarts.
		if (TextUtils.isEmpty(prefs.getString("player_mode"))) {
			prefs.putString("player_mode", "1");
		}

		try {
			System.loadLibrary("");
		} catch(UnsatisfiedLinkError e){

		}
		LogUtil.logDebug("dev, Application onCreate");

		//初始化SDK
		String clientId = prefs.getString("sdk_client_id");
		// The chat SDK is started only while no client id has been saved; once SdkInitHandler
		// stores one, later launches skip this block. An exception from init is printed and
		// startup continues.
		if (TextUtils.isEmpty(clientId)) {
			sdkCallbackHandler = new SdkInitHandler();
			ChatroomMessageHandler messageCallbackHandler = new ChatroomMessageHandler(sdkCallbackHandler);
			ChatroomBroadcastHandler broadcastCallbackHandler = new ChatroomBroadcastHandler(sdkCallbackHandler);
			try {
				ChatroomManager.getInstance().init(MiGuApplication.instance2, UrlConfig.chatroomUrl, messageCallbackHandler , broadcastCallbackHandler);
			}catch (Exception e){
				e .printStackTrace();
			}

		}
		imei = ScreenUtil.getDeviceId2(this);

		// channelId here holds the device MD5 id, the same value BaseApplication returns from
		// getAppKey.
		channelId = StatisticsUtil.getDeviceMd5Id(this);

		AppUtil.requestPhoneNumber(this);

		AppUtil.requestClientId(this);

		verifyApkCrc();
		// CrashHandler reads the current default handler into its field when it is constructed
		// here, before it replaces that handler, so crashes are logged first and then passed on.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		registerPush();

		MGSqm.setSqmListener(sqmListener);
	}

	/**
	 * On successful registration, a device token that differs from the saved one, or any token
	 * when none is saved yet, is stored. The user is then logged out and the saved login phone
	 * number is cleared. Registration failure is ignored.
	 */
	private void registerPush(){
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				LogUtil.logError("app  umeng device_token:" + deviceToken);
				String appDeviceToken = AppUtil.getPushClientId(MiGuApplication.this);
				if(appDeviceToken == null || !appDeviceToken.equals(deviceToken)){
					AppUtil.savePushClientId(MiGuApplication.this,deviceToken);
					UserAccountManager.getInstance(MiGuApplication.this).logout();
					new PreferenceStore(MiGuApplication.this).putString(AppUtil.loginPhoneNumberKey,"");
				}
			}

			@Override
			public void onFailure(String s, String s1) {

			}
		});
	}

	/**
	 * Static, so it holds no reference to the application and reaches preferences through
	 * getInstance2 instead. For what == 2 it saves the clientId from the message data only if none
	 * is stored yet, so the first id received wins.
	 */
	private static class SdkInitHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = null;
			if (msg != null){
				data = msg.getData();
			}
			switch (msg.what) {
				case 2:{
					if (data != null) {
						final String clientId = data.getString("clientId");
						PreferenceStore prefs = new PreferenceStore(MiGuApplication.getInstance2());
						String storedId = prefs.getString("sdk_client_id");
						if (TextUtils.isEmpty(storedId)) {
							prefs.putString("sdk_client_id", clientId);
						}
						LogUtil.logDebug("dev, Application init sdk --> clientId = " + clientId);
					}
					break;
				}
				default:{
					super.handleMessage(msg);
					break;
				}
			}
		}
	}


	class CrashHandler implements Thread.UncaughtExceptionHandler{
		//系统的处理器，记录之后由它结束进程
		private final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();

		@Override
		public void uncaughtException(Thread t, Throwable e) {
			if(t != null){
				Log.e("migutv", "FATAL --> crash: Thread Name = " + t.getName() + " Thread Stack Trace = " + Arrays.toString(t.getStackTrace()));
			}

			if(e != null){
				Log.e("migutv", "FATAL --> crash: Throwable = " + e.toString());
			}
			if(systemHandler != null){
				systemHandler.uncaughtException(t, e);
			}
		}
	}

	/**
	 * Holds activities in the order addActivity received them. Duplicates are allowed, and the
	 * finish methods here do not remove entries.
	 */
	private LinkedList<Activity> activityStack = new LinkedList<>();

	public void addActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		activityStack.add(activity);
	}

	public Handler getMessageHandler() {
		return messageHandler;
	}

	/**
	 * Does nothing when no user id is stored or when either red-packet screen is already up.
	 * Otherwise all four keys intfid, welfaretype, programid and roomid must be present, since a
	 * missing one makes getString throw and the message is dropped after printing. Type 1 opens
	 * RedpacketActivity, while types 2 and 3 post an EventRedpacket carrying programid or roomid.
	 */
	public  void handleRedpacketMessage(String message) {
		if(TextUtils.isEmpty(ScreenUtil.getUserId(MiGuApplication.getInstance2()))){

		} else {
			Log.d("", "seeredpacket: "+RedpacketDialogActivity.isDialogShowing);
			Log.d("", "seeredpacketone: "+RedpacketActivity.isRunning);
			if(RedpacketDialogActivity.isDialogShowing || RedpacketActivity.isRunning) {

			} else {
				Log.d("", "");
				Log.d("", "getactivity1: " + message );

				try {
					JSONObject redpacketMessage = new JSONObject(message);
					String intfid = redpacketMessage.getString("intfid");
					String welfareType = redpacketMessage.getString("welfaretype");//福利类型
					String id = redpacketMessage.getString("programid");//媒资id
					String roomid = redpacketMessage.getString("roomid");//直播id

					if (welfareType != null) {
						if ("1".equals(welfareType)) {
							Intent intent = new Intent();
							intent.putExtra("redpacketintfid", intfid);
							// Needed because the activity is started from the application context
							// rather than from an activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setClass(MiGuApplication.this, RedpacketActivity.class);
							startActivity(intent);
						} else if ("2".equals(welfareType)) {

							EventBus.getDefault().post(new EventRedpacket(welfareType, id, intfid));

						}else if("3".equals(welfareType)) {
							EventBus.getDefault().post(new EventRedpacket(welfareType, roomid, intfid));
						}else{
							Log.d("", "");
						}

					} else {
						//表示返回的信息没有welfaretype,不确定具体的福利活动
						Log.d("", "");
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("", "");
				}

			}



		}
	}



	public void removeActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
		}
	}

	/**
	 * Matches on the fully qualified class name, for example
	 * com.cmcc.migutvtwo.ui.RedpacketActivity, and finishes every registered instance with that
	 * name.
	 */
	public void finishActivityByName(String name) {
		for(Activity act : activityStack) {
			if(act.getClass().getName().equals(name)) {
				act.finish();
			}
		}
	}

	public void finishAllActivities() {
		if (activityStack != null) {
			for (Activity act : activityStack) {
				if (act != null) {
					act.finish();
				}
			}
		}
	}

	/**
	 * Lets the analytics SDK record the shutdown before the process is killed; System.exit is
	 * reached only if killProcess returns.
	 */
	public void exitApp() {
		MobclickAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
