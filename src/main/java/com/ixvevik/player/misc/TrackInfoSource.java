package com.ixvevik.player.misc;

/**
 * The format description of one track.
 */
public interface TrackInfoSource {
}
