/*
 * Returns a fixed player version string through getPlayerVersion.
 */
package com.ixvevik.player;

public class MGVersion {
    private static final String sPlayerVer = "v6.6.2";

    public static String getPlayerVersion() {
        return sPlayerVer;
    }

}
