/*
 * Base player that keeps one event listener and forwards playback events to it, and gives default
 * answers for optional IMGPlayer features. Subclasses report events through the protected final
 * notify methods. Each of these checks the listener for null first, so events raised before
 * setPlayerEventLisenter or after clearListener are dropped. The boolean notifiers return false
 * when no listener is set and otherwise pass back the listener's own answer.
 */
package com.ixvevik.player;

import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.misc.IMediaDataSource;
import com.ixvevik.player.misc.ITrackInfo;

/**
 * AbstractMediaPlayer
 */
public abstract class AbstractMediaPlayer implements IMGPlayer {

    private static final String TAG = "AbstractMediaPlayer";

    /**
     * The single registered listener, or null for none; setPlayerEventLisenter replaces it and
     * clearListener empties it.
     */
    private IMGPlayerListener playerListener = null;

    /**
     * After this, every notify method becomes a no-op until a new listener is set.
     */
    public void clearListener() {
        playerListener = null;
    }

    /**
     * notify buffering info via IMGPlayerListener.onBufferingUpdate
     * @param percent
     */
    protected final void notifyOnBufferingUpdate(int percent) {
        // With no listener the event is dropped rather than queued, so an update raised before
        // registration is lost.
        if (playerListener != null) {
            playerListener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * notify video size info via IMGPlayerListener.onVideoSizeChanged
     * @param width
     * @param height
     * @param sar_num
     * @param sar_den
     */
    protected final void notifyOnVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        MGLog.i(TAG, "notifyOnVideoSizeChanged:" + playerListener);

        if (playerListener != null) {
            playerListener.onVideoSizeChanged(this, width, height,sar_num, sar_den);
        }
    }

    /**
     * notify error via IMGPlayerListener.onError
     * @param what
     * @param extra
     * @return
     */
    protected final boolean notifyOnError(int what, int extra) {
        MGLog.i(TAG, "notifyOnError:" + playerListener);
        // Short-circuit: with no listener this returns false without calling anything; otherwise
        // the listener's return value goes back to the caller.
        return playerListener != null && playerListener.onError(this, what, extra);
    }

    /**
     * notify data receiving via IMGPlayerListener.dataCallback
     * @param what
     * @param extra
     * @param bytes
     * @return
     */
    protected final boolean notifyDataCallback(int what, int extra, byte[] bytes) {
        // Unlike the other notifiers this one does not log, and like them it returns false when no
        // listener is set.
        return playerListener != null && playerListener.dataCallback(this, what, extra, bytes);
    }

    /**
     * notify player prepared via IMGPlayerListener.onPrepared
     */
    protected final void notifyOnPrepared() {
        MGLog.i(TAG, "notifyOnPrepared:" + playerListener);
        if (playerListener != null) {
            playerListener.onPrepared(this);
        }
    }

    /**
     * notify player info via IMGPlayerListener.onInfo
     * @param what
     * @param extra
     * @return
     */
    protected final boolean notifyOnInfo(int what, int extra) {
        MGLog.i(TAG, "notifyOnInfo:" + playerListener);
        // Same contract as notifyOnError: false without a listener, otherwise the listener's own
        // answer.
        return playerListener != null && playerListener.onInfo(this, what, extra);
    }

    /**
     * notify player completion via IMGPlayerListener.onCompletion
     */
    protected final void notifyOnCompletion() {
        MGLog.i(TAG, "notifyOnCompletion:" + playerListener);

        if (playerListener != null) {
            playerListener.onCompletion(this);
        }
    }

    /**
     * notify seek completion via IMGPlayerListener.onSeekComplete
     */
    protected final void notifyOnSeekComplete() {
        MGLog.i(TAG, "notifyOnBufferingUpdate:" + playerListener);
        if (playerListener != null) {
            playerListener.onSeekComplete(this);
        }
    }

    @Override
    public float getAVDiff() {
        // Defaults from here on return neutral values or do nothing; a subclass overrides only the
        // features it supports.
        return 0.0F;
    }

    @Override
    public int getAudioSession() {
        // Reports -1 unless a subclass overrides it.
        return -1;
    }

    @Override
    public ITrackInfo[] getAudioTracks() {
        // Returns null, not an empty array, so callers must null-check before iterating.
        return null;
    }

    @Override
    public void mixAudioTracks(int type, int firstTrack, int secondTrack) {

    }

    @Override
    public void setEnableHWDecoder(boolean hwDecoder) {

    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        // The only setDataSource overload given a default here, and that default throws, so using
        // an IMediaDataSource needs a subclass override.
        throw new UnsupportedOperationException();
    }

    @Override
    public long getFrameDropped() {
        return 0;
    }

    @Override
    public void setDolbyOutputWave(String path) {

    }

    /**
     * The Dolby setters accept their argument and discard it.
     */
    @Override
    public void setDolbyDapOnoff(int onoff) {
    }

    @Override
    public void setDolbyEndpoint(int endpoint) {
    }

    @Override
    public void setDolbyAssociatedIndex(int asso) {

    }

    @Override
    public void setDolbyMixerSwitch(int dolbyMixer) {
    }

    @Override
    public void setDolbyMainIndex(int main) {
    }

    @Override
    public void setDolbyMainAssoPref(int main_asso) {
    }

    @Override
    public void setDolbyDialogEnhancementGain(int dap) {
    }

    @Override
    public void setReconnectTimeout(int reconnect_timeout) {

    }

    @Override
    public void setRtmpLowLatencyEnable(boolean enable) {

    }

    @Override
    public void setPlayerEventLisenter(IMGPlayerListener lisenter) {
        MGLog.i(TAG, "setPlayerEventLisenter: " + lisenter);
        // Replaces any earlier listener; passing null has the same effect as clearListener.
        this.playerListener = lisenter;
    }

    @Override
    public ITrackInfo[] getVideoTracks() {
        // Like getAudioTracks, this yields null rather than an empty array.
        return null;
    }
    
}
