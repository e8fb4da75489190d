/*
 * Static entry points for an analytics SDK. Click events, Wi-Fi connection details and client
 * key-value data are handed to the DeviceReporter for the app context, or to AppStatistics. Exit
 * data is appended to a log through ReportUploader, and sendCachedData later splits that log on a
 * delimiter and submits each object. The device description is queued again only when its summary
 * differs from the one stored in SharedPreferences. A one-shot alarm targets RepeatBroadcast,
 * which re-arms it, resubmits cached data and uploads on each firing.
 */
package com.nordetra.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.milevio.manager.AppStatistics;
import com.c.a.manager.DeviceReporter;
import com.c.a.manager.Logger;
import com.c.a.manager.PayloadBuilder;
import com.c.a.manager.SdkManager;
import com.c.a.model.EventData;
import com.c.a.model.LaunchInfo;
import com.c.a.model.WifiInfo2;
import com.report.upload.ReportUploader;
import com.milevio.app.AppContextHolder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk统计
 * 
 * 
 */
public class NordetraStatistics {

	/**
	 * Filled lazily by getSession, and stays null until getInstance returns a non-null reporter.
	 */
	private static DeviceReporter session;
	private static SdkManager config;
	/**
	 * Must be assigned by the caller before scheduleRepeatAlarm, appIsOnBack or
	 * sendlaunchInfoToSpecialSever run, since each of them dereferences it without a null check.
	 */
	public static Context mContext;

	/**
	 * Reads the whole data log, deletes it, then submits each segment as its own JSON object; a
	 * log holding two objects joined by the delimiter yields two submitData calls. A segment that
	 * is not valid JSON throws JSONException out of the loop.
	 */
	private static void sendCachedData() throws IOException, JSONException {
		String[] arrays = null;
		String totaljsons = null;
		totaljsons = ReportUploader
				.readDataLog();
		// An absent or empty log is left in place and is only logged.
		if (totaljsons != null && !TextUtils.isEmpty(totaljsons)
				&& totaljsons.length() > 0) {
			ReportUploader.deleteDataLog();
			arrays = totaljsons.split("###boarderline###");

			for (int i = 0; i < arrays.length; i++) {

				ReportUploader.getInstance().submitData(
						new JSONObject(arrays[i]));
			}
		} else {
			Logger.log("file is null");
		}

	}

	/**
	 * Sets a one-shot wakeup alarm on the elapsed-realtime clock, time seconds ahead;
	 * RepeatBroadcast re-arms it with the same repeat extra each time it fires, which makes it
	 * recur.
	 */
	private static void scheduleRepeatAlarm(int time) {
		AlarmManager alarmManager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		Logger.log("repeat time has begin");
		Intent intent = new Intent(mContext, RepeatBroadcast.class);
		intent.setAction("nordetra.report.broadcast");
		intent.putExtra("repeat", time);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1,
				intent, 0);
		// time * 1000 is int arithmetic: 60 gives 60000 ms, but values above 2147483 overflow.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + time * 1000, pendingIntent);
	}

	/**
	 * Deletes the stored launch info and then submits the parsed JSON, whereas queueJsonData
	 * submits without deleting anything.
	 */
	private static void sendJsonData(String jsonData) throws JSONException {
		ReportUploader.deleteLaunchInfo();
		ReportUploader.getInstance().submitLaunchInfo(
				new JSONObject(jsonData));
	}

	private static void queueJsonData(String jsonData) throws JSONException {

		ReportUploader.getInstance().submitLaunchInfo(
				new JSONObject(jsonData));
	}

	@SuppressLint("NewApi")
	public static void onResume(Context context, String activityName) {

	}

	@SuppressLint("NewApi")
	public static void onPause(Context context) {

	}

	/**
	 * Packs the connection fields into one WifiInfo2 item on the reporter; nothing is sent from
	 * here.
	 */
	public static void onWifiConnectionData(String connectionBSSID,
			String connectionSSID, String networkInterfaceAddress,
			int signalLevel, String ipv4Address, String ipv6Address,
			String dnsAddress, int speed, String DHCPServer,
			int connectionerror) {
		DeviceReporter mSession = DeviceReporter
				.getInstance(AppContextHolder.getAppContext());
		if (mSession != null) {
			mSession.addItem(new WifiInfo2(connectionBSSID, connectionSSID,
					networkInterfaceAddress, signalLevel, ipv4Address,
					ipv6Address, dnsAddress, speed, DHCPServer, connectionerror));

		} else {
			// A missing reporter shows up only as a printed stack trace; the exception never
			// reaches the caller.
			try {
				throw new Exception("SDK's SessionTime maybe not inited!");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Records an event of type "1" with an empty label, stamped with the current wall-clock time.
	 */
	public static void onClickEvent(String evt) {
		DeviceReporter mSession = DeviceReporter
				.getInstance(AppContextHolder.getAppContext());

		if (mSession != null) {
			mSession.addItem(new EventData("1", // type
					evt, // event Id
					"", // label
					System.currentTimeMillis()));

		} else {
			try {
				throw new Exception("SDK's SessionTime maybe not inited!");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Same as the one-argument form, but it keeps the caller's label.
	 */
	public static void onClickEvent(String evt, String label) {
		DeviceReporter mSession = DeviceReporter
				.getInstance(AppContextHolder.getAppContext());

		if (mSession != null) {
			mSession.addItem(new EventData("1", // type
					evt, // event Id
					label, // label
					System.currentTimeMillis()));

		} else {
			try {
				throw new Exception("SDK's SessionTime maybe not inited!");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Synchronized on the class. The reporter is fetched only as a readiness check, and the values
	 * go to AppStatistics with an empty first argument.
	 */
	public static synchronized void addClientData(Map<String, String> values) {
		DeviceReporter mSession = DeviceReporter
				.getInstance(AppContextHolder.getAppContext());
		if (mSession != null) {
			AppStatistics.addClientData("", values);
		} else

		{
			try {
				throw new Exception("SDK's SessionTime maybe not inited!");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Lets the caller choose the event type instead of the fixed "1".
	 */
	public static void onClickEvent(String type, String evt, String label) {
		DeviceReporter mSession = DeviceReporter
				.getInstance(AppContextHolder.getAppContext());

		if (mSession != null) {
			mSession.addItem(new EventData(type, // type
					evt, // event Id
					label, // label
					System.currentTimeMillis()));

		} else {
			try {
				throw new Exception("SDK's SessionTime maybe not inited!");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Returns true only when a running process named after this package reports foreground
	 * importance, and false when none does or the process list is null.
	 */
	@Deprecated
	@SuppressLint("NewApi")
	public static boolean appIsOnBack() {
		Context appContext = mContext.getApplicationContext();
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = appContext.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procIn = am.getRunningAppProcesses();
		if(procIn != null){
			for(ActivityManager.RunningAppProcessInfo proce : procIn)
			{

				if (proce.processName.equals(packageName)&&proce.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}

			}
			return false;

		}
		return false;
	}
	/**
	 * Builds the pending data JSON from the reporter's store and appends it to the data log, for
	 * sendCachedData to send later. An empty result is only logged, and parse or write failures
	 * are printed and swallowed.
	 */
	public static void onAppExit() {
		
		Context context = AppContextHolder.getAppContext();
		DeviceReporter mSession = DeviceReporter
				.getInstance(context);
		String dataJson = mSession.getJsonStore().buildDataJson(context,true);


		if (!TextUtils.isEmpty(dataJson)) { // 确定有数据要保存
			JSONObject data = null;

			try {
				data = new JSONObject(dataJson);

				ReportUploader.appendDataLog(data);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Logger.log("-------------退出程序，没有要保存的保存数据-------------");
		}
	}

	/**
	 * Caches the reporter on the first non-null lookup; a null result is retried on the next call.
	 */
	public static DeviceReporter getSession() {

		if (session == null) {
			session = DeviceReporter.getInstance(AppContextHolder.getAppContext());
		}
		return session;

	}
	@SuppressLint("NewApi")
	public void init(Context mContxt, int appID, String channelID,
			String appKey, String logSendInterval) {
		AppStatistics.init();
	}

	/**
	 * 发送launchInfo到专用服务器
	 * 
	 * @throws JSONException
	 * @throws IOException
	 * 
	 */
	public void sendlaunchInfoToSpecialSever() throws IOException,
			JSONException {

		String dataLogJson = null;
		// Any stored launch info is flushed first: it is deleted, then submitted.
		dataLogJson = ReportUploader.getInstance().readLaunchInfo();

		if (TextUtils.isEmpty(dataLogJson)) {
			Logger.log("launchInfo is null");
		} else {
			ReportUploader.deleteLaunchInfo();
			ReportUploader.getInstance()
					.submitLaunchInfo(new JSONObject(dataLogJson));
		}

		// 在需要的时候保存起来
		SharedPreferences perf = mContext.getSharedPreferences(
				"launchInfoConfigure", Context.MODE_PRIVATE);

		// The empty default marks the first run.
		String lastDeviceInfo = perf.getString("lastLaunchInfo", "");
		JSONObject device = new JSONObject(PayloadBuilder.getDeviceInfoJson());
		JSONObject client = new JSONObject(PayloadBuilder.getClientInfoJson());
		JSONObject session = new JSONObject(PayloadBuilder.getSdkSessionInfoJson());

		// opt returns null for a missing key, and JSONObject.put with a null value removes the
		// key, so absent values are left out rather than stored.
		device.put("networkType", client.opt("networkType"));
		device.put("networkName", client.opt("networkName"));
		device.put("clientId", session.opt("clientId"));

		String deviceInfoStr = device.toString();
		
		// This summary serves only for change detection; optString yields an empty string for any
		// missing field.
		LaunchInfo currentLaunch = new LaunchInfo();
		try {
			JSONObject jsonObj = new JSONObject(deviceInfoStr);

			currentLaunch.setOsversion(jsonObj.optString("osversion"));
			currentLaunch.setAppchannel(jsonObj.optString("appchannel"));
			currentLaunch.setApppkg(jsonObj.optString("apppkg"));
			currentLaunch.setAppVersion(jsonObj.optString("appVersion"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The full device JSON is queued only on the first run or when the summary differs from
		// the stored one, so changes limited to fields not copied into currentLaunch do not queue
		// it again.
		if(TextUtils.isEmpty(lastDeviceInfo)){ // 第一次上传
			queueJsonData(deviceInfoStr);
			// commit writes synchronously, so the new summary is stored before the method returns.
			perf.edit()
			.putString("lastLaunchInfo", currentLaunch.toString())
			.commit();
		}else{ // 判断是否 相等
			
			if(!TextUtils.equals(currentLaunch.toString(), lastDeviceInfo)){ // 不相等
				queueJsonData(deviceInfoStr);
				perf.edit()
				.putString("lastLaunchInfo", currentLaunch.toString())
				.commit();
			}
			
		}


	}
}
