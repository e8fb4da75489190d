package com.ixvevik.player;

/**
 * Downloads files and HLS streams into a cache folder.
 */
public interface IMGDlManager {
    void cancelAll();

    void cancelDownload(String url);

    void clearCache();

    void setCacheFolder(String folder);

    void setMaxTaskNum(int num);

    void startDownload(String url, MGDlListener listener);

    void startDownload(String url, String fileName, MGDlListener listener);

    void stopAll();

    void stopDownload(String url);
}
