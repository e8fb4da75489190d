package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts username, busitype and appid to the server's busitype path; the reply comes back through
 * execute.
 */
public class BusiTypeRequest extends SsoRequest {

    public BusiTypeRequest(Context context, String username, String busitype, String appid) {
        super(context, "busitype", "username", username, "busitype", busitype, "appid", appid);
    }
}
