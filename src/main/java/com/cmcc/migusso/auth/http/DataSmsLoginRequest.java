package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts sipapp and appid to the datasmslogin path; no account name is sent.
 */
public class DataSmsLoginRequest extends SsoRequest {

    public DataSmsLoginRequest(Context context, String sipapp, String appid) {
        super(context, "datasmslogin", "sipapp", sipapp, "appid", appid);
    }
}
