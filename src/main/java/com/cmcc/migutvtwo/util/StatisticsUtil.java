/*
 * Builds statistics events for the NordetraStatistics SDK and reports network probe results
 * through ProbeService. reportPlayerState turns a numeric player state into a name and fills a map
 * from MiGuApplication statics and the stateNumber counter. It hands that map to sendStatistics as
 * event type 17, and sendStatistics adds a timestamp, the type, and the client and channel IDs.
 * getDeviceMd5Id separately derives a device fingerprint as an uppercase MD5 hex string.
 */
package com.cmcc.migutvtwo.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nordetra.sdk.NordetraStatistics;
import com.cmcc.migutvtwo.api.ProbeService;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.Response;
import com.cmcc.migutvtwo.constant.UrlConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;

public class StatisticsUtil {

	/**
	 * Sequence number for player-state reports, incremented before each one is sent, so the first
	 * carries "1".
	 */
	public static long stateNumber = 0;

	/**
	 * Concatenates the IMEI ("unknown" when it is null or reading it throws), a 15-character
	 * string from Build field lengths, ANDROID_ID, the Wi-Fi MAC and the Bluetooth MAC, then
	 * MD5-hashes the result.
	 */
	public static String getDeviceMd5Id(Context context) {
		String deviceId;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			if (deviceId == null) {
				deviceId = "unknown";
			}
		} catch (Exception e) {
			e.printStackTrace();
			deviceId = "unknown";
		}

		int length = 10;
		// "35" followed by thirteen digits, each being the length of one Build field mod 10; e.g.
		// a 12-character MODEL contributes "2".
		String pseudoUniqueID = "35" + Build.BOARD.length() % length + Build.BRAND.length() % length +
				Build.CPU_ABI.length() % length + Build.DEVICE.length() % length +
				Build.DISPLAY.length() % length + Build.HOST.length() % length +
				Build.ID.length() % length + Build.MANUFACTURER.length() % length +
				Build.MODEL.length() % length + Build.PRODUCT.length() % length +
				Build.TAGS.length() % length + Build.TYPE.length() % length +
				Build.USER.length() % length;

		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		String wifiAddr = wifiInfo.getMacAddress();

		// Without a Bluetooth adapter the address stays "", while a null Wi-Fi MAC or ANDROID_ID
		// is appended as the text "null".
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		String bluetoothMacAddress = "";
		if (bluetoothAdapter != null) {
			bluetoothMacAddress = bluetoothAdapter.getAddress();
		}

		// IMEI + 伪唯一ID + android_id + WIFI MAC地址 + BT MAC地址
		String message = deviceId + pseudoUniqueID + androidId + wifiAddr + bluetoothMacAddress;

		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		m.update(message.getBytes(), 0, message.length());
		byte p_md5Data[] = m.digest();
		String m_szUniqueID = new String();
		// Each digest byte becomes two hex digits, zero-padded when below 16 (0x0A gives "0a"); 16
		// bytes give 32 characters, which are upper-cased afterwards.
		for (int i = 0; i < p_md5Data.length; i++) {
			int b = (0xFF & p_md5Data[i]);
			if (b <= 0xF) {
				m_szUniqueID += "0";
			}
			m_szUniqueID += Integer.toHexString(b);
		}
		m_szUniqueID = m_szUniqueID.toUpperCase(Locale.getDefault());
		return m_szUniqueID;
	}

	/**
	 * Codes 1–11 and -1 get names; any other code is sent as "0". url goes into the "result"
	 * entry, and the event is always sent as type 17 with no context.
	 */
	public static void reportPlayerState(int state, String url) {
		String stateData = "0";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
		Date currentDate = new Date();
		String timestamp = formatter.format(currentDate);


		if (1 == state) {
			stateData = "Connecting";
		} else if (2 == state) {
			stateData = "Ready";
		} else if (3 == state) {
			stateData = "Buffering";
		} else if (4 == state) {
			stateData = "Playing";
		} else if (5 == state) {
			stateData = "Paused";
		} else if (6 == state) {
			stateData = "Stopped";
		} else if (7 == state) {
			stateData = "Finished";
		} else if (8 == state) {
			stateData = "Error";
		} else if (9 == state) {
			stateData = "Timeout";
		} else if (10 == state) {
			stateData = "InvalidUrl";
		} else if (-1 == state) {
			stateData = "Open";
		} else if (11 == state) {
			stateData = "Seek";
		}
		// Apart from state, result, timestamp and stateNumID, every value is read from
		// MiGuApplication statics at the moment of sending.
		Map<String, String> state_map = new HashMap<>();
		state_map.put("ContentID", MiGuApplication.playStatus);// 节目ID
		state_map.put("playSessionID", MiGuApplication.userNickname);
		state_map.put("stateNumID", "" + ++stateNumber);// 状态改变上报日志编号
		state_map.put("programeType", MiGuApplication.selectedQuality);// 节目类型
		state_map.put("programeUrl", MiGuApplication.userPhone);// 节目url
		state_map.put("rateType", MiGuApplication.sessionUid);
		state_map.put("result", url);// 状态结果
		state_map.put("timestamp", timestamp);// 上报时间
		state_map.put("account", MiGuApplication.getCurrentUserId());// 用户id
		state_map.put("state", stateData);// 状态
		sendStatistics(null, state_map, 17);
	}

	/**
	 * context is used only to read the package version. That version, the device model and the SDK
	 * level are logged and sent with the caller's arguments, with "a" as a fixed third argument. A
	 * result other than "success" and a transport failure are both only logged.
	 */
	public static void reportProbeResult(final Context context, String method, final String userId, String userIP, String playId,
										 String rateType, String returnInfo) {
		final PackageInfo info = DeviceIdUtils.getPackageInfo(context);
		final String appVersion = info.versionName; // 版本名
		final String mobileType = Build.MODEL;
		String osVersion = Build.VERSION.SDK;

		FileLogger.logError("Probe  Success  version=" + appVersion + " ,mobiletype=" + mobileType + " sdk=" + osVersion + "  lback=" + userId);
		ApiClient.createService(UrlConfig.cltUrlPrimary, ProbeService.class).reportProbe(method,
				userId, "a", userIP,
				mobileType, playId, rateType, appVersion, osVersion, returnInfo, new Callback<Response>() {
					@Override
					public void success(Response response, retrofit.client.Response rawResponse) {
						if ("success".equals(response.getResult())) {
							FileLogger.logError("Probe  Success  url=" + rawResponse.getUrl());
						} else {
							FileLogger.logError("Probe  error url=" + rawResponse.getUrl());
						}

					}

					@Override
					public void failure(RetrofitError error) {
						FileLogger.logError("Probe  error=" + error.getMessage() + " ur=" + error.getUrl());
					}
				});
	}

	/**
	 * context is not read; the channel ID comes from MiGuApplication.instance2, which is why
	 * reportPlayerState can pass null. Entries are put in order: timestamp, type, the map's
	 * entries, then clientID and channelID, and a null map adds none.
	 */
	public static void sendStatistics(Context context, Map<String, String> map, int eventType) {
		com.c.a.model.ClientData params = new com.c.a.model.ClientData();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
		Date currentDate = new Date();
		String timestamp = formatter.format(currentDate);
		params.put("timestamp", timestamp);
		//type
		params.put("type", "" + eventType);//字符串格式
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				params.put(e.getKey(), e.getValue());
			}
		}
		params.put("clientID", MiGuApplication.channelId);// 客户端ID
		params.put("channelID", getChannelId(MiGuApplication.instance2));// 渠道ID
		Log.i("Probe", "MiguTv --> 科升SDK Data = " + params.toString());
		NordetraStatistics.addClientData(params);

	}

	/**
	 * Sends an already-built ClientData as is, without the timestamp, type or IDs that
	 * sendStatistics adds.
	 */
	public static void sendStatisticsData(com.c.a.model.ClientData paramMap) {
		Log.i("Probe", "MiguTv --> 科升SDK Data = " + paramMap.toString());
		NordetraStatistics.addClientData(paramMap);

	}

	/**
	 * Delegates to ChannelUtil, which reads the channel from the installed APK.
	 */
	public static String getChannelId(Context context) {
		return ChannelUtil.getCdmpChannelFromApk(context);
	}

}
