/*
 * Posts JSON reports and launch records over HTTP on a single worker thread, so sends run one at a
 * time in submission order. A failed post falls back to local files: data records are appended to
 * a log joined by the separator, while a launch record overwrites the one launch file.
 * resendCachedData reads and deletes both files, then resubmits each record, which is cached again
 * if its post fails again.
 */
package com.report.upload;

import com.c.a.manager.Logger;
import com.milevio.app.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the statistics SDK's reports and launch records to the collector (host from the system
 * property migutv.host) on a background thread. What can't be sent is kept in files (the data log,
 * records joined by a separator, and the last launch record) for resendCachedData.
 */
public class ReportUploader {
    /**
     * The log is split on this text, so a record containing it would come back as two pieces that
     * fail to parse.
     */
    private static final String SEPARATOR = "###boarderline###";
    private static ReportUploader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so two threads calling it first still share one instance and one worker.
     */
    public static synchronized ReportUploader getInstance() {
        if (instance == null) {
            instance = new ReportUploader();
        }
        return instance;
    }

    public void submitData(final JSONObject data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Any failure, including a missing host property or a reply other than 200, sends
                // the record to the log instead.
                if (!post("/nordetra/data", data)) {
                    try {
                        appendDataLog(data);
                    } catch (IOException e) {
                        Logger.log("data lost: " + e);
                    }
                }
            }
        });
    }

    public void submitLaunchInfo(final JSONObject info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!post("/nordetra/launch", info)) {
                    try {
                        // Files.write replaces the file, so only the latest unsent launch record
                        // is kept.
                        Files.write(file("nordetra_launch.json").toPath(), info.toString().getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        Logger.log("launch info lost: " + e);
                    }
                }
            }
        });
    }

    /** Sends again what earlier attempts left in the files. */
    public void resendCachedData() throws IOException, JSONException {
        String log = readDataLog();
        if (log != null) {
            // The log is deleted before resubmitting, so a record that fails again goes into a
            // fresh log and is not read twice. A record that fails to parse throws JSONException,
            // and the records after it are not resubmitted.
            deleteDataLog();
            for (String record : log.split(SEPARATOR)) {
                submitData(new JSONObject(record));
            }
        }
        String launch = readLaunchInfo();
        if (launch != null) {
            deleteLaunchInfo();
            submitLaunchInfo(new JSONObject(launch));
        }
    }

    public static String readDataLog() throws IOException {
        return read(file("nordetra_data.log"));
    }

    public static void deleteDataLog() {
        file("nordetra_data.log").delete();
    }

    /**
     * Synchronized so two appends never interleave their bytes. The separator goes before every
     * record but the first, judged by the file's length: an empty file gets {"a":1}, the next
     * append adds ###boarderline###{"b":2}.
     */
    public static synchronized void appendDataLog(JSONObject data) throws IOException {
        File log = file("nordetra_data.log");
        OutputStream out = new FileOutputStream(log, true);
        try {
            out.write(((log.length() > 0 ? SEPARATOR : "") + data).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    public String readLaunchInfo() throws IOException {
        return read(file("nordetra_launch.json"));
    }

    public static void deleteLaunchInfo() {
        file("nordetra_launch.json").delete();
    }

    private static File file(String name) {
        return new File(AppContextHolder.getAppContext().getFilesDir(), name);
    }

    /** The file's text, or null when it is missing or empty. */
    private static String read(File file) throws IOException {
        // An empty file counts as missing, so a zero-length leftover is never parsed.
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static boolean post(String path, JSONObject body) {
        // Without this property nothing is sent and the caller caches the record.
        String host = System.getProperty("migutv.host");
        if (host == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + path).openConnection();
            // Each blocking step is capped at 10 seconds, which bounds how long one stalled post
            // holds back the records queued behind it.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try {
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
                int code = connection.getResponseCode();
                // Only 200 counts as delivered; any other code, 204 included, leaves the record to
                // be cached.
                return code == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Every I/O failure turns into false, so the caller's caching path handles it.
            Logger.log("post " + path + " failed: " + e);
            return false;
        }
    }
}
