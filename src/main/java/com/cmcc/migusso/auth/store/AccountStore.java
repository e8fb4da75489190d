/*
 * Reads and writes the device's account list through PrefsStore; each call reparses the "username"
 * array, and each change writes the whole array back. getAccount and getLastAccount match by
 * username, while removePassId matches by username or passid. saveAccount removes any entry for
 * the name before appending, so saving a name again moves it to the end instead of duplicating it.
 */
package com.cmcc.migusso.auth.store;

import android.content.Context;

import com.cmcc.util.ErrorLogger;
import com.cmcc.util.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accounts signed in on this device: a JSON array of {username, passid, notmannal} under the
 * setting "username", the last one used under "lastusername", and each account's sequence number
 * under its name.
 */
public final class AccountStore {

    private static JSONArray accounts(Context context) {
        try {
            // A missing setting gives the empty array, and a corrupt one is treated as empty too,
            // so the next write replaces it.
            return new JSONArray(PrefsStore.getString(context, "username", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static String getCurrentUsername(Context context) {
        return PrefsStore.getString(context, "lastusername", null);
    }

    public static JSONObject getAccount(Context context, String username) {
        JSONArray array = accounts(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject account = array.optJSONObject(i);
            // optString gives "" for an entry without a username, so a null name matches nothing
            // and the method returns null.
            if (account != null && account.optString("username").equals(username)) {
                return account;
            }
        }
        return null;
    }

    public static JSONObject getLastAccount(Context context) {
        // Null when no last account is saved or when that name is no longer in the list.
        return getAccount(context, getCurrentUsername(context));
    }

    /** Drops the account with this name or passid; returns its name, or null. */
    public static String removePassId(Context context, String handle) {
        JSONArray array = accounts(context);
        JSONArray kept = new JSONArray();
        String removed = null;
        for (int i = 0; i < array.length(); i++) {
            JSONObject account = array.optJSONObject(i);
            // Every matching entry is dropped, and removed holds the name of the last one matched.
            if (account != null && (account.optString("username").equals(handle) || account.optString("passid").equals(handle))) {
                removed = account.optString("username");
            } else {
                kept.put(account);
            }
        }
        // Written back even when nothing matched.
        PrefsStore.putString(context, "username", kept.toString());
        return removed;
    }

    public static long getSqn(Context context, String username) {
        // Sequence numbers share the settings with the other keys, stored under the bare username.
        // The result is 0 when the name is null or has no number saved.
        return username == null ? 0 : PrefsStore.getLong(context, username, 0);
    }

    public static void saveSqn(Context context, String username, long sqn) {
        PrefsStore.putLong(context, username, sqn);
    }

    public static void saveAccount(Context context, String username, String passid, boolean notMannal) {
        // Removing first keeps one entry per name. It also drops any entry whose passid equals
        // this username.
        removePassId(context, username);
        JSONArray array = accounts(context);
        try {
            array.put(new JSONObject().put("username", username).put("passid", passid).put("notmannal", notMannal));
        } catch (JSONException e) {
            ErrorLogger.log(e.getLocalizedMessage(), e);
        }
        PrefsStore.putString(context, "username", array.toString());
    }
}
