/*
 * Filters log lines by a switch and a minimum priority before they reach the system log, and can
 * append each line to a file. All settings are static and shared by every caller, and
 * setLogEnabled replaces them together; the crash log switch is only stored and read back here.
 */
package com.ixvevik.player;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * The player's log switch and level, over android.util.Log.
 */
public class MGLogUtil {

    public enum MGLogLevel {
        LOG_DEBUG(Log.DEBUG),
        /**
         * One above the highest Android priority, so at this level no line passes the filter.
         */
        LOG_SILENT(Log.ASSERT + 1);

        private final int level;

        MGLogLevel(int level) {
            this.level = level;
        }

        public int getLogLevel() {
            return level;
        }
    }

    public static class MGLog {
        /**
         * Defaults: on, at debug, so verbose lines are dropped until setLogEnabled lowers the
         * level.
         */
        private static boolean enabled = true;
        private static int level = Log.DEBUG;
        private static boolean crashLog = false;
        private static String logFile = null;

        /**
         * Lines below the level are dropped; crashLog turns on the SQM crash log capture; a
         * non-null logFile also receives every line logged.
         */
        public static void setLogEnabled(boolean enable, int logLevel, boolean crashLogOn, String file) {
            enabled = enable;
            level = logLevel;
            crashLog = crashLogOn;
            logFile = file;
        }

        public static boolean getCrashLogSwitch() {
            return crashLog;
        }

        public static void v(String tag, String msg) {
            log(Log.VERBOSE, tag, msg);
        }

        public static void d(String tag, String msg) {
            log(Log.DEBUG, tag, msg);
        }

        public static void i(String tag, String msg) {
            log(Log.INFO, tag, msg);
        }

        public static void w(String tag, String msg) {
            log(Log.WARN, tag, msg);
        }

        public static void e(String tag, String msg) {
            log(Log.ERROR, tag, msg);
        }

        public static void e(String tag, String msg, Throwable tr) {
            log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
        }

        private static void log(int priority, String tag, String msg) {
            // Example: at level 3 (debug), a verbose line at 2 is dropped and an info line at 4
            // passes.
            if (!enabled || priority < level) {
                return;
            }
            Log.println(priority, tag, msg);
            if (logFile != null) {
                try {
                    // Opened in append mode and closed for each line, so no handle stays open
                    // between calls and each line is flushed once written.
                    FileWriter out = new FileWriter(logFile, true);
                    try {
                        out.write(tag + ": " + msg + "\n");
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // A file error goes to the system log only; logging continues.
                    Log.w(tag, "log file " + logFile + ": " + e);
                }
            }
        }
    }
}
