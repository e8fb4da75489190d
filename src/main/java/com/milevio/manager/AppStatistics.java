package com.milevio.manager;

import com.c.a.manager.DeviceReporter;
import com.c.a.manager.Logger;
import com.c.a.manager.PayloadBuilder;
import com.milevio.app.AppContextHolder;
import com.report.upload.ReportUploader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The statistics SDK's entry: the session start and the app's own records (client data). */
public class AppStatistics {

    /** Begins a session: resends what an earlier run left unsent, then sends this launch's record. */
    public static void start() {
        init();
        DeviceReporter.sessionStart = System.currentTimeMillis();
        try {
            ReportUploader uploader = ReportUploader.getInstance();
            try {
                uploader.resendCachedData();
            } catch (Exception e) {
                Logger.log("start resend: " + e);
            }
            JSONObject launch = new JSONObject(PayloadBuilder.getDeviceInfoJson());
            launch.put("client", new JSONObject(PayloadBuilder.getClientInfoJson()));
            launch.put("session", new JSONObject(PayloadBuilder.getSdkSessionInfoJson()));
            uploader.submitLaunchInfo(launch);
        } catch (Exception e) {
            Logger.log("start: " + e);
        }
    }

    public static void init() {
        DeviceReporter.getInstance(AppContextHolder.getAppContext());
    }

    /** Adds one record of the app's values; it goes out with the next upload. */
    public static void addClientData(String key, Map<String, String> values) {
        try {
            DeviceReporter.getInstance(AppContextHolder.getAppContext()).addItem(new JSONObject()
                    .put("kind", "client").put("key", key).put("values", new JSONObject(values)));
        } catch (JSONException e) {
            Logger.log("client data: " + e);
        }
    }
}
