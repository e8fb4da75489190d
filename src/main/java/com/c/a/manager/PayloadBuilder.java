/*
 * Builds the device, network and session sections that JsonStore.buildDataJson parses back into
 * JSONObjects and puts into every report. Each method returns JSON text rather than an object. All
 * three depend on state set up elsewhere: the device and network sections read the application
 * context from AppContextHolder, and the session section reads the static
 * DeviceReporter.sessionStart. Because sessionStart is a plain static long, a report built before
 * it is set carries 0 there.
 */
package com.c.a.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.milevio.app.AppContextHolder;
import com.milevio.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/** The device, network and session parts of the statistics SDK's records, as JSON text. */
public class PayloadBuilder {

    public static String getDeviceInfoJson() {
        Context context = AppContextHolder.getAppContext();
        // Stays empty when the package lookup fails, so the record still has an appVersion key,
        // with an empty value.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log("no package info: " + e);
        }
        try {
            return new JSONObject().put("osversion", Build.VERSION.RELEASE).put("model", Build.MODEL)
                    .put("appchannel", BaseApplication.getInstance().getAppId())
                    .put("apppkg", context.getPackageName()).put("appVersion", version).toString();
        } catch (JSONException e) {
            // Wraps the checked JSONException as unchecked so callers need no handler; every
            // section builder here and buildDataJson do the same.
            throw new IllegalStateException(e);
        }
    }

    public static String getClientInfoJson() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; the section is then the
        // empty object {}, and the report still has its client key.
        NetworkInfo network = cm.getActiveNetworkInfo();
        try {
            JSONObject json = new JSONObject();
            if (network != null) {
                json.put("networkType", network.getTypeName()).put("networkName", network.getExtraInfo());
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSdkSessionInfoJson() {
        try {
            // clientId carries the application's app key, while its app id goes into the device
            // section as appchannel.
            return new JSONObject().put("clientId", BaseApplication.getInstance().getAppKey())
                    .put("sessionStart", DeviceReporter.sessionStart).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
