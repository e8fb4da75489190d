package com.ixvevik.player;

import android.content.Context;
import android.os.Environment;

import com.ixvevik.player.download.core.DownloadManagerImpl;

import java.io.File;
import java.io.IOException;

/**
 * MGDlManager
 */
public class MGDlManager implements IMGDlManager {
    private static final String TAG = "MGDlManager";

    /**
     * A single shared instance. The Context from the first getInstance call is kept for its whole
     * lifetime.
     */
    private static MGDlManager instance = null;

    private Context context = null;
    private DownloadManagerImpl downloader = null;

    /**
     * Defaults to "mgplayer/" under external storage. startDownload and clearCache read the
     * current value on each call, so setCacheFolder only affects later calls.
     */
    private String cacheFolder = Environment.getExternalStorageDirectory() + "/mgplayer/";
    /**
     * Held here only. The downloader receives a limit only through setMaxTaskNum.
     */
    private int maxTaskNum = 2;

    private MGDlManager(Context context) {
        this.context = context;
        downloader = DownloadManagerImpl.getInstance(this.context);
    }

    /**
     * initialize downloader with application's context
     *
     * @param context app context
     * @return MGDlManager instance
     */
    public static MGDlManager getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new MGDlManager(context);
        }
        return instance;
    }

    /**
     * Deletes everything below a folder, recursing into subfolders first so they are empty when
     * deleted. The folder itself is removed only if it was already empty. A missing path or a
     * plain file is left as is, and delete results are not checked.
     */
    private void deleteRecursively(String fileName) throws IOException {
        int i = 0;
        File f = new File(fileName);
        if (!f.exists()) {
            return;
        }
        if (f.isDirectory()) {
            if (f.listFiles().length == 0) {
                f.delete();
            } else {
                File cacheFile[] = f.listFiles();
                i = f.listFiles().length;
                for (int j = 0; j < i; j++) {
                    if (cacheFile[j].isDirectory()) {
                        deleteRecursively(cacheFile[j].getAbsolutePath());
                    }
                    cacheFile[j].delete();
                }
            }
        }
    }

    /**
     * cancel all download tasks
     */
    @Override
    public void cancelAll() {
        downloader.cancelAll();
    }

    /**
     * Cancel the task of the url.
     * 
     * @param url
     */
    @Override
    public void cancelDownload(String url) {
        downloader.cancelDownload(url);
    }

    /**
     * Stop and cancel all tasks, then delete the cache folder contents
     */
    @Override
    public void clearCache() {
        // Tasks are stopped and cancelled before the files go. An IOException is only printed, so
        // callers are not told of a failure.
        try {
            stopAll();
            cancelAll();
            deleteRecursively(cacheFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * set the folder where downloaded files are stored
     * 
     * @param folder where's the download files located in in the phone
     */
    @Override
    public void setCacheFolder(String folder) {
        cacheFolder = folder;
    }

    /**
     * Set the maximum number of concurrent download tasks.
     * 
     * @param num maximum number of concurrent tasks for downloader
     */
    @Override
    public void setMaxTaskNum(int num) {
        this.maxTaskNum = num;
        downloader.setMaxTaskNum(maxTaskNum);
    }

    /**
     * start downloading a file or a hls stream source into the cache folder.
     * 
     * @param url
     * @param listener MGDlListener for callback
     */
    @Override
    public void startDownload(String url, MGDlListener listener) {
        downloader.startDownload(url, cacheFolder, listener);
    }

    /**
     * start downloading a specific file or a hls stream source.
     * 
     * @param url
     * @param fileName the files saved in user's phone
     * @param listener MGDlListener for callback
     */
    @Override
    public void startDownload(String url, String fileName, MGDlListener listener) {
        downloader.startDownload(url, cacheFolder, fileName, listener);
    }

    /**
     * stop all tasks.
     */
    @Override
    public void stopAll() {
        downloader.stopAll();
    }

    /**
     * stop the downloading task of the url.
     * @param url
     */
    @Override
    public void stopDownload(String url) {
    	downloader.stopDownload(url);
    }
}
