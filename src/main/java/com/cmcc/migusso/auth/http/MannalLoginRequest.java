package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts name, password, sipapp and appid to the login path; a ks in the reply goes to the key
 * store.
 */
public class MannalLoginRequest extends SsoRequest {

    public MannalLoginRequest(Context context, String username, String password, String sipapp, String appid) {
        super(context, "login", "username", username, "password", password, "sipapp", sipapp, "appid", appid);
    }
}
