/*
 * Appends timestamped debug, info and error lines to hourly files under migutv/log on external
 * storage, and deletes files more than two days old. Writing stays off until initConfig reads the
 * "save_log_config" preference, so calls made before that, or while the preference is false, write
 * nothing. Each public log method drops a null message and passes a one-letter level to writeLog.
 * writeLog is synchronized, so lines from different threads in one process do not mix.
 * cleanOldLogs judges age only from file names, so it depends on writeLog's yyyy-MM-dd-HH naming.
 */
package com.cmcc.migutvtwo.util;

import android.os.Environment;
import android.text.TextUtils;

import com.cmcc.migutvtwo.application.MiGuApplication;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    /**
     * Static and shared by every caller; only initConfig changes it.
     */
    private static boolean enabled = false;

    public static void initConfig() {
        PreferenceStore prefs = new PreferenceStore(MiGuApplication.getInstance2());
        if (prefs != null) {
            enabled = prefs.getBoolean("save_log_config", false);
        } else {
            enabled = false;
        }
    }

    public static void logDebug(String message) {
        if (message != null) {
            writeLog("D", message, null);
        }
    }

    public static void logError(String message,Exception ex) {
        if (message != null) {
            writeLog("E", message,ex);
        }
    }

    public static void logInfo(String message) {
        if (message != null) {
            writeLog("I", message,null);
        }
    }

    public static void logError(String message) {
        if (message != null) {
            writeLog("E", message,null);
        }
    }




    /**
     * The file name comes from the current clock hour, so every entry written within one hour goes
     * into one file, for example a name ending in "-14.log". Nothing is written when external
     * storage is not mounted. Any I/O error is printed and dropped, not thrown to the caller.
     */
    private static synchronized void writeLog(String type,String message,Exception ex) {
        if (enabled) {
            SimpleDateFormat sdfHour = new SimpleDateFormat("yyyy-MM-dd-HH");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
            Date now = new Date();
            String logHourFile = sdfHour.format(now);
            String time = sdf2.format(now);
            String logDir = Environment.getExternalStorageDirectory() + "/migutv/log";
            String logFileName = logHourFile + ".log";
            String logFilePath = logDir + "/" + logFileName;
            String logMessage = "";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    File logFile = new File(logFilePath);
                    // Creates the log directory when a new hourly file is needed.
                    if (!logFile.exists()) {
                        logFile.getParentFile().mkdirs();
                        logFile.createNewFile();
                    }
                    String prefix = time + " [" + type+ "] ";
                    // An empty message adds no Message line; if there is also no exception, zero
                    // bytes are written, but the file has already been created.
                    if (!TextUtils.isEmpty(message)) {
                        logMessage += prefix + "Message: " + message + "\r\n";

                    }
                    if (ex != null) {
                        logMessage += prefix + "Exception: " + ex.toString() + "\r\n";
                    }
                    // Seeking to the current length makes every write an append, and the finally
                    // block closes the file even when the write fails. getBytes() uses the
                    // platform's default charset.
                    RandomAccessFile randomFile = new RandomAccessFile(logFile, "rw");
                    try {
                        long fileLength = logFile.length();
                        randomFile.seek(fileLength);//将文件指针移到文件尾。
                        randomFile.write((logMessage).getBytes());
                    } finally {
                        randomFile.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Age is compared in whole hours since the epoch. A file whose name parses to 50 hours before
     * now gives 50 > 48 and is deleted; a file exactly 48 hours old is kept.
     */
    public static void cleanOldLogs() {
        long nowHours = System.currentTimeMillis() / (1000 * 60 * 60);
        SimpleDateFormat sdfHour = new SimpleDateFormat("yyyy-MM-dd-HH");

        String logDir = Environment.getExternalStorageDirectory() + "/migutv/log";
        File dir = new File(logDir);
        File[] logFiles = dir.listFiles();
        if (logFiles != null && logFiles.length > 0) {
            for (File logFile : logFiles) {
                try {
                    if (logFile.exists()) {
                        String[] temp = logFile.getName().split("\\.");
                        if (temp != null && temp.length > 0) {
                            // A name that does not parse throws ParseException; the catch below
                            // prints it, that file is skipped, and the loop moves on.
                            long logTime = sdfHour.parse(temp[0]).getTime();
                            long logHours = logTime / (1000 * 60 * 60);
                            if ((nowHours - logHours) > 48) {
                                logFile.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
