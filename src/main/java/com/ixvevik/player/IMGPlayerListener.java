/*
 * Each callback gets the player that raised it, so one listener can serve several players.
 * MGMediaPlayer's host callbacks feed seven of them, and its size changes always report a 1:1
 * sample aspect.
 */
package com.ixvevik.player;

/**
 * Events of an {@link IMGPlayer}, raised through AbstractMediaPlayer's notify methods.
 */
public interface IMGPlayerListener {
    void onPrepared(IMGPlayer player);

    void onCompletion(IMGPlayer player);

    void onSeekComplete(IMGPlayer player);

    void onBufferingUpdate(IMGPlayer player, int percent);

    void onPlayPercent(IMGPlayer player, int percent);

    void onVideoSizeChanged(IMGPlayer player, int width, int height, int sarNum, int sarDen);

    boolean onError(IMGPlayer player, int what, int extra);

    boolean onInfo(IMGPlayer player, int what, int extra);

    boolean dataCallback(IMGPlayer player, int what, int extra, byte[] data);
}
