package com.cmcc.migusso.sdk.common;

import org.json.JSONObject;

/** The host app's part of a login: turns the token into its user, and hears the outcome. */
public interface TokenProcess {
    void afterLogin(JSONObject result);

    JSONObject parseToken(String token);
}
