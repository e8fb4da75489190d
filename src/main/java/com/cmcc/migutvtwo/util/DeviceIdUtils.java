package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceIdUtils 
{
    private static UUID deviceUuid = null;
    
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
