/*
 * Holds a second player used for the ad, recreated on each setDataSource and prepared
 * asynchronously right away. A listener adapter records when it is prepared and, on the first
 * error, switches to the backup URL before the user's listener would hear of it. The transport and
 * time getters act only after onPrepared, so calls made earlier do nothing or return 0.
 */
package com.ixvevik.player.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;
import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.MGMediaFactory;

/**
 * The second player of a video view, for its ad. It prepares as soon as it has a source and falls
 * back once to the backup source when the first one fails.
 */
public class AdMediaPlayer {
    private static final String TAG = "AdMediaPlayer";

    private final Context context;
    private IMGPlayer player;
    private boolean prepared;
    private String backupSource;
    private final PlayerListenerAdapter events = new PlayerListenerAdapter() {
        @Override
        public void onPrepared(IMGPlayer mp) {
            // Set before forwarding, so the listener can already start the ad from inside
            // onPrepared.
            prepared = true;
            super.onPrepared(mp);
        }

        @Override
        public boolean onError(IMGPlayer mp, int what, int extra) {
            prepared = false;
            if (backupSource != null) {
                String url = backupSource;
                // Cleared before the retry, so a failure of the backup reaches the listener; only
                // one retry is made.
                backupSource = null;
                MGLog.i(TAG, "ad failed (" + what + "), trying backup " + url);
                setDataSource(url);
                // Returning true reports the error as handled, and the listener never sees the
                // first failure.
                return true;
            }
            return super.onError(mp, what, extra);
        }
    };

    public AdMediaPlayer(Context context, MGBaseVideoView parentView) {
        this.context = context;
    }

    public void setListener(IMGPlayerListener listener) {
        events.setListener(listener);
    }

    public void setDataSource(String url) {
        // Each source gets a fresh player; releasing the old one also clears prepared.
        release();
        try {
            player = MGMediaFactory.getPlayer(context);
            player.setPlayerEventLisenter(events);
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            MGLog.e(TAG, "ad source " + url, e);
            // Setup failures go through the same error path as playback errors, so they also
            // trigger the backup retry.
            events.onError(player, IMGPlayer.MG_MEDIA_ERROR_IO, 0);
        }
    }

    public void setBackupDataSource(String url) {
        backupSource = url;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void setDisplay(SurfaceHolder holder) {
        if (player != null) player.setDisplay(holder);
    }

    public void setSurface(Surface surface) {
        if (player != null) player.setSurface(surface);
    }

    public void start() {
        // Until onPrepared arrives, start and pause are ignored instead of being passed to the
        // player.
        if (prepared) player.start();
    }

    public void pause() {
        if (prepared) player.pause();
    }

    public void stop() {
        if (player != null) player.stop();
    }

    public void reset() {
        prepared = false;
        // The player is kept after reset, but prepared stays false until a new prepare completes.
        if (player != null) player.reset();
    }

    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public int getDuration() {
        return prepared ? (int) player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? (int) player.getCurrentPosition() : 0;
    }

    /** The ad's buffering percentage, which the video view reports while the ad plays. */
    public int getVolume() {
        return prepared ? player.getBufferingPercentage() : 0;
    }
}
