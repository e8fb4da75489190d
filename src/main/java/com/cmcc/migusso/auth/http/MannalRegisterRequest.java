package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts name, password, sipapp and appid to the register path, the same fields the login request
 * sends.
 */
public class MannalRegisterRequest extends SsoRequest {

    public MannalRegisterRequest(Context context, String username, String password, String sipapp, String appid) {
        super(context, "register", "username", username, "password", password, "sipapp", sipapp, "appid", appid);
    }
}
