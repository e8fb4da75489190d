/*
 * Turns result codes and server Bundles into the JSON objects that AuthnHelper passes to
 * listeners. fromCode picks a message for the locally raised codes. The from helpers copy
 * resultCode and the listed string fields, leaving out absent ones.
 */
package com.cmcc.migusso.sdk.auth;

import android.os.Bundle;

import com.cmcc.migusso.auth.values.ResString;
import com.cmcc.util.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON results that AuthnHelper hands to its listeners. */
final class AuthResult {

    static JSONObject fromCode(int code) {
        String message;
        // Only 102203 and 102204 have their own text; any other code, such as 102102, gets the
        // unknown-error message.
        switch (code) {
            case 102203:
                message = ResString.str_input_param_error_zh;
                break;
            case 102204:
                message = ResString.str_gettoken_running_zh;
                break;
            default:
                message = ResString.str_unknow_error_zh;
                break;
        }
        return fromCodeWithMessage(code, message);
    }

    static JSONObject fromCodeWithMessage(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code);
            // A null message leaves resultString out, which is how the Bundle-based results start.
            if (message != null) {
                json.put("resultString", message);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e.getLocalizedMessage(), e);
        }
        return json;
    }

    private static JSONObject from(Bundle result, String... keys) {
        // getInt gives 0 when the Bundle has no resultCode, so such a reply becomes code 0.
        JSONObject json = fromCodeWithMessage(result.getInt("resultCode"), null);
        try {
            for (String key : keys) {
                // Only string values are copied; a key stored under another type reads as null and
                // is skipped.
                if (result.getString(key) != null) {
                    json.put(key, result.getString(key));
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e.getLocalizedMessage(), e);
        }
        return json;
    }

    static JSONObject tokenResult(Bundle result) {
        // Picks the login fields; the server's ks never arrives here because SsoRequest keeps it
        // out of the Bundle.
        return from(result, "token", "passid", "username", "password");
    }

    static JSONObject accountResult(Bundle result) {
        return from(result, "userlist");
    }

    static JSONObject userInfoResult(Bundle result) {
        return from(result, "avatar", "nickname", "msisdn", "email", "implicit");
    }

    static JSONObject visitorResult(Bundle result) {
        return from(result, "customerid", "deviceid", "deviceidtype");
    }

    static JSONObject avatarResult(Bundle result) {
        return from(result, "avatar");
    }
}
