/*
 * Single-method callback that hands its caller one JSON object result.
 */
package com.cmcc.migusso.sdk.common;

import org.json.JSONObject;

public interface JSONCallBack {
    void onCallBack(JSONObject result);
}
