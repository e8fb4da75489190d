/*
 * Posts username and appid as a form to the server's accountquery path through SsoRequest.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;

public class AccountQueryRequest extends SsoRequest {

    public AccountQueryRequest(Context context, String username, String appid) {
        super(context, "accountquery", "username", username, "appid", appid);
    }
}
