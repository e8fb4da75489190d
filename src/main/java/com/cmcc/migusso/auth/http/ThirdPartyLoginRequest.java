/*
 * Builds the "thirdlogin" request for SsoRequest; each parameter name string is followed by the
 * constructor argument it labels.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;

public class ThirdPartyLoginRequest extends SsoRequest {

    public ThirdPartyLoginRequest(Context context, String openid, String openidtype, String nickname, String avatar, String appid) {
        super(context, "thirdlogin", "openid", openid, "openidtype", openidtype, "nickname", nickname, "avatar", avatar, "appid", appid);
    }
}
