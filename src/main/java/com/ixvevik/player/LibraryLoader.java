package com.ixvevik.player;

/**
 * Loads one native library by its short name ("player" for libplayer.so).
 */
public interface LibraryLoader {
    void loadLibrary(String name) throws UnsatisfiedLinkError, SecurityException;
}
