package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts the account name, the new phone number, its verification code and the appid to the
 * changemsisdn path.
 */
public class ChangeMsisdnRequest extends SsoRequest {

    public ChangeMsisdnRequest(Context context, String username, String newmsisdn, String validcode, String appid) {
        super(context, "changemsisdn", "username", username, "newmsisdn", newmsisdn, "validcode", validcode, "appid", appid);
    }
}
