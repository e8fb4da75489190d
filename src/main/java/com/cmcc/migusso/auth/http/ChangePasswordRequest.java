package com.cmcc.migusso.auth.http;

import android.content.Context;

/**
 * Posts the account name with the old and new passwords and the appid to the changepwd path;
 * nothing is checked locally.
 */
public class ChangePasswordRequest extends SsoRequest {

    public ChangePasswordRequest(Context context, String username, String oldpassword, String newpassword, String appid) {
        super(context, "changepwd", "username", username, "oldpassword", oldpassword, "newpassword", newpassword, "appid", appid);
    }
}
