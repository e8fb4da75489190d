/*
 * Builds the "nickname" request carrying username, nickname and appid, each after the string
 * naming it.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;

public class UpdateNicknameRequest extends SsoRequest {

    public UpdateNicknameRequest(Context context, String username, String nickname, String appid) {
        super(context, "nickname", "username", username, "nickname", nickname, "appid", appid);
    }
}
