/*
 * Builds players and the downloader. getPlayer loads the native libraries once, creates an
 * MGMediaPlayer, and runs a PlayerAccessRight check on it before returning it. getDownloader
 * returns the MGDlManager singleton.
 */
package com.ixvevik.player;

import android.content.Context;

import com.ixvevik.player.verify.PlayerAccessRight;

public class MGMediaFactory {

    @SuppressWarnings("unused")
    private static final String TAG = "MGMediaFactory";

    private static final LibraryLoader LIBRARY_LOADER = new LibraryLoader() {
        @Override
        public void loadLibrary(String name) throws UnsatisfiedLinkError, SecurityException {
            System.loadLibrary(name);
        }
    };
    /**
     * Becomes true only after all three libraries load. If one load throws, the flag stays false
     * and the next call retries all three.
     */
    private static volatile boolean librariesLoaded = false;

    private MGMediaFactory() {
    }

    private static void loadLibraries(LibraryLoader loader) {
        // Locks on MGMediaPlayer.class, so concurrent callers load the libraries only once.
        synchronized (MGMediaPlayer.class) {
            if (!librariesLoaded) {
                if (loader == null) {
                    loader = LIBRARY_LOADER;
                }

                // native libraries are loaded in this order
                loader.loadLibrary("ffmpeg");
                loader.loadLibrary("sdl");
                loader.loadLibrary("player");
                librariesLoaded = true;
            }
        }
    }

    public static IMGDlManager getDownloader(Context context) {
        return MGDlManager.getInstance(context);
    }

    public static IMGPlayer getPlayer(Context context) throws Exception {
        loadLibraries(LIBRARY_LOADER);
        MGMediaPlayer mgMediaPlayer = new MGMediaPlayer(context);
        initPlayerAccessRight(context, mgMediaPlayer);
        return mgMediaPlayer;
    }

    public static void initPlayerAccessRight(Context context, IMGPlayer mgPlayer) {
        PlayerAccessRight playerAccessRight = new PlayerAccessRight(context, mgPlayer);
        playerAccessRight.verify();
    }

}
