package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts the old phone number, its verification code and the appid to the server's oldmsisdn path.
 */
public class OldMsisdnVerifyRequest extends SsoRequest {

    public OldMsisdnVerifyRequest(Context context, String oldmsisdn, String validcode, String appid) {
        super(context, "oldmsisdn", "oldmsisdn", oldmsisdn, "validcode", validcode, "appid", appid);
    }
}
