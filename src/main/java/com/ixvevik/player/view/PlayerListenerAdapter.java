/*
 * Base player listener that passes each callback to an optional delegate and logs the info codes
 * it recognises. Subclasses override the callbacks they need. Without a delegate every callback
 * still returns its fixed default: false for dataCallback and onInfo, true for onError.
 */
package com.ixvevik.player.view;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;
import com.ixvevik.player.MGLogUtil.MGLog;

public abstract class PlayerListenerAdapter implements IMGPlayerListener {
    private String TAG = "PlayerListener";
    /**
     * Null means callbacks only log and return their defaults.
     */
    private IMGPlayerListener listener = null;

    public void setListener(IMGPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dataCallback(IMGPlayer player, int type, int size, byte[] data) {
        if (listener != null) {
            listener.dataCallback(player, type, size, data);
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMGPlayer player, int percent) {
        if (listener != null) listener.onBufferingUpdate(player, percent);
    }

    @Override
    public void onCompletion(IMGPlayer player) {
        if (listener != null) listener.onCompletion(player);
    }

    @Override
    public boolean onError(IMGPlayer player, int what, int extra) {
        if (listener != null) listener.onError(player, what, extra);
        // Reports the error as handled even when no delegate is set, and the delegate's return
        // value is ignored.
        return true;
    }

    @Override
    public boolean onInfo(IMGPlayer player, int what, int extra) {
        // The delegate is called before logging. Codes not listed pass without a log line. Only
        // bandwidth and connection codes include extra in the message.
        if (listener != null) listener.onInfo(player, what, extra);

        switch (what) {
            case IMGPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                MGLog.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
            case IMGPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                MGLog.i(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                break;
            case IMGPlayer.MEDIA_INFO_BUFFERING_START:
                MGLog.i(TAG, "MEDIA_INFO_BUFFERING_START:");
                break;
            case IMGPlayer.MEDIA_INFO_BUFFERING_END:
                MGLog.i(TAG, "MEDIA_INFO_BUFFERING_END:");
                break;
            case IMGPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                MGLog.i(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                break;
            case IMGPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                MGLog.i(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            case IMGPlayer.MEDIA_INFO_NOT_SEEKABLE:
                MGLog.i(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            case IMGPlayer.MEDIA_INFO_METADATA_UPDATE:
                MGLog.i(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                break;
            case IMGPlayer.MEDIA_INFO_CONNEC_DNS:
                MGLog.i(TAG, "MEDIA_INFO_CONNEC_DNS: " + extra);
                break;
            case IMGPlayer.MEDIA_INFO_CONNEC_REDIRECT:
                MGLog.i(TAG, "MEDIA_INFO_CONNEC_REDIRECT " + extra);
                break;
            case IMGPlayer.MEDIA_INFO_CONNEC_HIT:
                MGLog.i(TAG, "MEDIA_INFO_CONNEC_HIT " + extra);
                break;
            case IMGPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                MGLog.i(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
            case IMGPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                MGLog.i(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
        }

        return false;
    }

    /**
     * Unlike the other callbacks, this is not forwarded to the delegate.
     */
    @Override
    public void onPlayPercent(IMGPlayer player, int percent) {
    }

    @Override
    public void onPrepared(IMGPlayer player) {
        if (listener != null) listener.onPrepared(player);
    }

    @Override
    public void onSeekComplete(IMGPlayer player) {
        if (listener != null) listener.onSeekComplete(player);
    }

    @Override
    public void onVideoSizeChanged(IMGPlayer player, int width, int height, int sarNum, int sarDen) {
        if (listener != null) listener.onVideoSizeChanged(player, width, height, sarNum, sarDen);
    }
}
