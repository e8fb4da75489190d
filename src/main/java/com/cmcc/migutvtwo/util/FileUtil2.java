package com.cmcc.migutvtwo.util;

import java.io.File;

public class FileUtil2 {

    /** Deletes everything inside dir, leaving dir itself. A null or missing dir is ignored. */
    public static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                file.delete();
            }
        }
    }

    /** Total bytes of the files under dir; 0 for null or missing. */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }
}
