/*
 * Builds the "waplogin" request; sipapp and appid each follow their name string.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;

public class WapLoginRequest extends SsoRequest {

    public WapLoginRequest(Context context, String sipapp, String appid) {
        super(context, "waplogin", "sipapp", sipapp, "appid", appid);
    }
}
