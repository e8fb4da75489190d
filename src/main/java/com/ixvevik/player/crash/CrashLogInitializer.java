/*
 * Installs itself as the process-wide default uncaught-exception handler, then on an uncaught
 * throwable writes a crash report file and ends the process. install() must run first; it keeps
 * the previous default handler so that a null throwable can be passed on to it. saveCrashLog
 * builds the report from the extraInfo entries as key=value lines, followed by the stack trace of
 * the throwable and of each cause. The report file is named with a formatted timestamp plus epoch
 * milliseconds.
 */
package com.ixvevik.player.crash;

import com.ixvevik.player.MGLogUtil.MGLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashLogInitializer implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashLogInitializer INSTANCE;
    private static String logTag = "MGViewALLException";
    /**
     * Written as "key=value" lines at the top of each report, before any stack trace.
     */
    private Map<String, String> extraInfo = new HashMap<>();
    private static final String logDir = "/sdcard/ixvevik/log/";
    private CrashLogInitializer() {
    }
    public static CrashLogInitializer getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new CrashLogInitializer();
        }
        MGLog.d(logTag, "MGViewALLException ==" + INSTANCE);
        return INSTANCE;
    }

    private boolean handleException(Throwable throwable) {

        if (throwable == null) {
            return false;
        } else {
            saveCrashLog(throwable);
            return true;
        }
    }

    /**
     * Returns the name of the written file, or null when any step of writing fails;
     * uncaughtException does not use the returned value.
     */
    private String saveCrashLog(Throwable throwable) {
        StringBuffer sb = new StringBuffer();
        Iterator iterator = extraInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String property = (String) entry.getKey();
            String valueProperty = (String) entry.getValue();
            sb.append(property + "=" + valueProperty + "\n");
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        Throwable cause = throwable.getCause();
        // Walks the cause chain and prints each cause's trace again on its own after the main
        // trace.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = sw.toString();
        sb.append(result);
        String fileName = null;
        try {
            long timeCurrent = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            // Example: a crash at 2021-03-04 05:06:07 gives
            // "player-crash-2021-03-04-05-06-07-1614834367000.log"; the millisecond suffix keeps
            // two crashes within the same second from sharing a name.
            fileName = "player-crash-" + time + "-" + timeCurrent + ".log";
            String fileLogDir = getCrashLogDir();
            File dir = new File(fileLogDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File crashLog = new File(fileLogDir + (fileName));
            if (!crashLog.exists()) {
                crashLog.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(crashLog);
            try {
                fos.write(sb.toString().getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            MGLog.e(logTag, "an error occured while writing file...", e);
            // Any I/O failure is logged and reported to the caller as a null file name.
            fileName = null;
        }
        return fileName;
    }

    private String getCrashLogDir() {
        return logDir + "/crashlog/";
    }

    /**
     * Records the current default handler before replacing it, so that it can still be called from
     * uncaughtException.
     */
    public void install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // handleException returns false only for a null throwable, so the previous handler runs
        // only then and only if one existed; every other path sleeps, then kills the process.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                MGLog.e(logTag, "error : ", e);
            }
            // killProcess followed by System.exit(1) ends the process instead of returning to the
            // thread's normal uncaught-exception path.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
