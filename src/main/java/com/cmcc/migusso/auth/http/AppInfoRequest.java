/*
 * Posts the appid alone to the server's appinfo path through SsoRequest.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;

public class AppInfoRequest extends SsoRequest {

    public AppInfoRequest(Context context, String appid) {
        super(context, "appinfo", "appid", appid);
    }
}
