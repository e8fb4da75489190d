package com.ixvevik.player;

/**
 * Progress of one download task; called on the download thread.
 */
public interface MGDlListener {
    void onProgress(String url, long done, long total);

    void onFinished(String url, String path);

    void onFailed(String url, String reason);
}
