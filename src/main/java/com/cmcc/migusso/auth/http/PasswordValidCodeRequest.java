package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts name, password, verification code and appid to the pwdvalidcode path; null values are sent
 * as empty.
 */
public class PasswordValidCodeRequest extends SsoRequest {

    public PasswordValidCodeRequest(Context context, String username, String password, String validcode, String appid) {
        super(context, "pwdvalidcode", "username", username, "password", password, "validcode", validcode, "appid", appid);
    }
}
