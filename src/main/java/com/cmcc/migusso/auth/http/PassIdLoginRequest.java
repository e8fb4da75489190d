package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts a passid and the appid to the passidlogin path instead of a password.
 */
public class PassIdLoginRequest extends SsoRequest {

    public PassIdLoginRequest(Context context, String passid, String appid) {
        super(context, "passidlogin", "passid", passid, "appid", appid);
    }
}
