package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceIdUtils 
{
    private static UUID deviceUuid = null;
    private static PackageInfo packageInfo = null;

    private final Context context;

    public DeviceIdUtils(Context context) {
        this.context = context;
    }

    /**
     * The device UUID; without a readable device id, one made from ANDROID_ID, or else a random
     * one kept in the preferences so it stays the same.
     */
    public UUID getUuid() {
        UUID uuid = null;
        try {
            uuid = getDeviceUuid(context);
        } catch (SecurityException e) {
            LogUtil.logError("device id not readable: " + e);
        }
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes());
            } else {
                PreferenceStore prefs = PreferenceStore.getInstance(context);
                if (prefs.getString("device_uuid").length() == 0) {
                    prefs.putString("device_uuid", UUID.randomUUID().toString());
                }
                uuid = UUID.fromString(prefs.getString("device_uuid"));
            }
        }
        return uuid;
    }

    /** Reads the app's package info once; the version getters use it. */
    public static void initDevice(Context context) {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.logError("no package info: " + e);
            }
        }
    }

    /** The device id the older detail requests send: the device UUID as text. */
    public static String getDeviceId(Context context) {
        return new DeviceIdUtils(context).getUuid().toString();
    }

    public static String getUniqueId(Context context) {
        return getDeviceId(context);
    }

    public static PackageInfo getPackageInfo(Context context) {
        initDevice(context);
        return packageInfo;
    }

    /** The app's version name, "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** The client's version, as the hot-word request sends it. */
    public static String getClientParam(Context context) {
        return getVersionName(context);
    }
    
    /**
     * 获取设备唯一标识
     * 
     * @param context
     * @return
     */
    public static UUID getDeviceUuid(Context context)
    {
        if (context == null)
        {
            return null;
        }
        // Computed once per process. If getDeviceId returns null, the value stays null and is
        // retried on the next call. getDeviceId needs the READ_PHONE_STATE permission.
        if (deviceUuid == null)
        {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice = tm.getDeviceId();
            if (tmDevice != null)
            {
                // A name-based MD5 UUID, so the same device ID always maps to the same UUID.
                deviceUuid = UUID.nameUUIDFromBytes(tmDevice.getBytes());
            }
        }
        return deviceUuid;
    }
}
