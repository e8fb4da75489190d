package com.ixvevik.player.misc;

/**
 * A media source read by the player itself rather than from a path.
 */
public interface IMediaDataSource {
}
