package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts name, password, verification code and appid to the smsvalidcode path, the same fields as
 * pwdvalidcode.
 */
public class SmsValidCodeRequest extends SsoRequest {

    public SmsValidCodeRequest(Context context, String username, String password, String validcode, String appid) {
        super(context, "smsvalidcode", "username", username, "password", password, "validcode", validcode, "appid", appid);
    }
}
