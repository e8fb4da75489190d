package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts only the appid to the server's deviceinfo path through SsoRequest.
 */
public class DeviceInfoRequest extends SsoRequest {

    public DeviceInfoRequest(Context context, String appid) {
        super(context, "deviceinfo", "appid", appid);
    }
}
