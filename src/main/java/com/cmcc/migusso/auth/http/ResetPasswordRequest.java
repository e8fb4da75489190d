package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts name, new password and appid to the resetpwd path; no old password or code is sent.
 */
public class ResetPasswordRequest extends SsoRequest {

    public ResetPasswordRequest(Context context, String username, String password, String appid) {
        super(context, "resetpwd", "username", username, "password", password, "appid", appid);
    }
}
