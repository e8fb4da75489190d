/*
 * Runs HTTP downloads as one Task per URL on a shared thread pool, tracking each Task in a map
 * until its run ends. Each start makes a new Task chained to the URL's earlier one. Its run waits
 * for all earlier Tasks to end, then reads the partial file's length and asks the server for the
 * remaining bytes. Stop and cancel set flags that the copy loop checks, and a finished Task
 * removes itself from the map only if it is still the current one.
 */
package com.ixvevik.player.download.core;

import android.content.Context;
import android.net.Uri;

import com.ixvevik.player.MGDlListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads files over HTTP into a folder, at most maxTaskNum at once. A stopped task keeps its
 * partial file and resumes from it when started again; a cancelled one deletes it.
 */
public class DownloadManagerImpl {
    private static DownloadManagerImpl instance;

    /**
     * Core and maximum start at 2; because the queue is unbounded, extra tasks wait in it instead
     * of adding threads, so the core size is the real limit on parallel downloads.
     */
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Keyed by URL; holds the newest Task for each URL until it finishes, is cancelled, or stopAll
     * or cancelAll clears the map.
     */
    private final Map<String, Task> tasks = new HashMap<String, Task>();

    private DownloadManagerImpl() {
    }

    public static synchronized DownloadManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerImpl();
        }
        return instance;
    }

    public synchronized void setMaxTaskNum(int num) {
        // ThreadPoolExecutor rejects a core size above the maximum, so growing raises the maximum
        // first and shrinking lowers the core first; for example, going from 2 to 4 sets max 4
        // then core 4. A num below 1 makes setMaximumPoolSize throw.
        if (num > pool.getMaximumPoolSize()) {
            pool.setMaximumPoolSize(num);
            pool.setCorePoolSize(num);
        } else {
            pool.setCorePoolSize(num);
            pool.setMaximumPoolSize(num);
        }
    }

    public void startDownload(String url, String folder, MGDlListener listener) {
        // The file name is the URL's last path segment, so a URL ending in /video/clip.mp4 saves
        // clip.mp4; with no segment, the URL's hashCode as a decimal string is used.
        String name = Uri.parse(url).getLastPathSegment();
        startDownload(url, folder, name != null ? name : String.valueOf(url.hashCode()), listener);
    }

    public synchronized void startDownload(String url, String folder, String fileName, MGDlListener listener) {
        Task old = tasks.get(url);
        // A running or queued download of the same URL is left alone, so repeated starts are
        // ignored until it is stopped.
        if (old != null && !old.stopped) {
            return;
        }
        Task task = new Task(url, new File(folder, fileName), listener);
        // Chaining to the stopped task makes the new run wait until the old one has stopped
        // writing to the same file.
        task.previous = old;
        tasks.put(url, task);
        task.future = pool.submit(task);
    }

    public synchronized void stopDownload(String url) {
        Task task = tasks.get(url);
        if (task != null) {
            task.stop(false);
        }
    }

    public synchronized void cancelDownload(String url) {
        Task task = tasks.remove(url);
        if (task != null) {
            task.stop(true);
        }
    }

    public synchronized void stopAll() {
        for (Task task : tasks.values()) {
            task.stop(false);
        }
        tasks.clear();
    }

    public synchronized void cancelAll() {
        for (Task task : tasks.values()) {
            task.stop(true);
        }
        tasks.clear();
    }

    private synchronized void finished(Task task) {
        // The identity check keeps a newer Task, started for the same URL after this one was
        // stopped, from being dropped from the map.
        if (tasks.get(task.url) == task) {
            tasks.remove(task.url);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private class Task implements Runnable {
        final String url;
        final File file;
        final MGDlListener listener;
        Future<?> future;
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile boolean started;
        Task previous;
        /**
         * Counted down once this Task can no longer touch its file, either at the end of run or in
         * stop when run will never execute.
         */
        final CountDownLatch ended = new CountDownLatch(1);

        Task(String url, File file, MGDlListener listener) {
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        void stop(boolean cancel) {
            stopped = true;
            cancelled = cancel;
            // cancel(false) never interrupts a running thread, so a running copy loop ends only by
            // seeing the stopped flag.
            if (future != null && future.cancel(false)) {
                // A task cancelled before run began never reaches run's finally, so its latch is
                // released here to keep later tasks of the same URL from waiting forever.
                if (!started) {
                    ended.countDown();
                }
                if (cancel) {
                    file.delete();
                }
            }
        }

        @Override
        public void run() {
            started = true;
            try {
                for (Task p = previous; p != null; p = p.previous) {
                    p.ended.await();
                }
                // Dropping the chain lets finished Tasks be garbage collected.
                previous = null;
                if (stopped) {
                    return;
                }
                file.getParentFile().mkdirs();
                // The existing file's length is the resume offset; a missing file gives 0, so no
                // Range header is sent.
                long done = file.length();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    if (done > 0) {
                        conn.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    // Only a 206 reply continues the file. Any other reply restarts the count at 0
                    // and opens the file without append, overwriting it.
                    boolean resumed = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                    if (!resumed) {
                        done = 0;
                    }
                    // The total is the bytes already on disk plus what is left: 1000 on disk and a
                    // 206 reply with a content length of 4000 gives 5000. An unknown length gives
                    // -1.
                    long total = conn.getContentLength() < 0 ? -1 : done + conn.getContentLength();
                    in = conn.getInputStream();
                    out = new FileOutputStream(file, resumed);
                    byte[] buf = new byte[8192];
                    int n;
                    while (!stopped && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        if (listener != null) listener.onProgress(url, done, total);
                    }
                    out.close();
                    in.close();
                    if (cancelled) {
                        file.delete();
                    } else if (!stopped && listener != null) {
                        listener.onFinished(url, file.getPath());
                    }
                } finally {
                    // Runs again after an exception in the copy loop; the explicit closes above
                    // must happen first so a cancelled file can be deleted.
                    closeQuietly(out);
                    closeQuietly(in);
                    conn.disconnect();
                }
            } catch (IOException e) {
                if (listener != null) listener.onFailed(url, e.toString());
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the pool thread; no listener callback is made.
                Thread.currentThread().interrupt();
            } finally {
                finished(this);
                ended.countDown();
            }
        }
    }
}
