package com.c.a.manager;

import android.content.Context;

import com.milevio.app.AppContextHolder;
import com.report.upload.ReportUploader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The statistics SDK's session: it collects the records (events, Wi-Fi, client data) of one run
 * and uploads them to the collector.
 */
public class DeviceReporter {
    private static DeviceReporter instance;

    /** Start of the current session, in millis; set by AppStatistics.start. */
    public static long sessionStart;

    private final JsonStore store = new JsonStore();

    public static synchronized DeviceReporter getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceReporter();
        }
        return instance;
    }

    /** A record: an object whose toString is its JSON text, a JSONObject, or a Map of values. */
    public void addItem(Object item) {
        store.add(item instanceof Map ? new JSONObject((Map) item).toString() : item.toString());
    }

    public JsonStore getJsonStore() {
        return store;
    }

    /**
     * Builds a report of the collected records (emptying the store if clear) and sends it to the
     * collector, or, if cacheOnly, keeps it in the data log for a later resend.
     */
    public void upload(boolean clear, boolean cacheOnly) {
        Context context = AppContextHolder.getAppContext();
        String json = store.buildDataJson(context, clear);
        if (json.isEmpty()) {
            return;
        }
        try {
            if (cacheOnly) {
                ReportUploader.appendDataLog(new JSONObject(json));
            } else {
                ReportUploader.getInstance().submitData(new JSONObject(json));
            }
        } catch (JSONException | IOException e) {
            Logger.log("upload failed: " + e);
        }
    }

    /** The records waiting for upload. */
    public static class JsonStore {
        private final List<String> items = new ArrayList<String>();

        synchronized void add(String json) {
            items.add(json);
        }

        /** The report as JSON text, or "" when there is nothing to report. */
        public synchronized String buildDataJson(Context context, boolean clear) {
            if (items.isEmpty()) {
                return "";
            }
            try {
                JSONArray array = new JSONArray();
                for (String item : items) {
                    array.put(new JSONObject(item));
                }
                if (clear) {
                    items.clear();
                }
                return new JSONObject().put("device", new JSONObject(PayloadBuilder.getDeviceInfoJson()))
                        .put("client", new JSONObject(PayloadBuilder.getClientInfoJson()))
                        .put("session", new JSONObject(PayloadBuilder.getSdkSessionInfoJson()))
                        .put("items", array).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
