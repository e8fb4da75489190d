/*
 * Receives a token request's outcome as a single JSON object.
 */
package com.cmcc.migusso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
