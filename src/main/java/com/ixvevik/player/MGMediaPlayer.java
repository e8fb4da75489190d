/*
 * Wraps a host MediaPlayer behind the IMGPlayer interface and keeps its own state field, which the
 * getters consult before they ask the host player anything. The constructor wires each host
 * callback to update that state, report to MGSqm and forward to the listener through the notify
 * methods. Each setDataSource starts a new session id and code; prepareAsync probes local files
 * natively and counts their bytes as traffic; stop latches the player, so later start and
 * prepareAsync calls are ignored. Options that the host player has no equivalent for are accepted
 * and dropped.
 */
package com.ixvevik.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.misc.ITrackInfo;
import com.ixvevik.player.misc.PlayerTrackInfo;
import com.ixvevik.player.sqm.MGSqm;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The player that MGMediaFactory builds. Decoding and output are handed to the host's
 * android.media.MediaPlayer; the native libraries probe the container of a local file (ffmpeg),
 * convert recorded frames to I420 (sdl) and compute the stream bitrate (player). Every event goes
 * to the listener and to MGSqm.
 */
public class MGMediaPlayer extends AbstractMediaPlayer {
    private static final String TAG = "MGMediaPlayer";

    /** libffmpeg: the IMGPlayer.FORMATS_* code of a stream's first bytes, 0 if unknown. */
    private static native int _probeFormat(byte[] head, int length);

    /** libsdl: an ARGB frame as I420 (Y plane, then U and V at half size). */
    private static native byte[] _argbToI420(int[] argb, int width, int height);

    /** libplayer: bits per second of a stream of that many bytes and milliseconds. */
    private static native int _bitrate(long bytes, long durationMs);

    private final Context context;
    /**
     * Created with this object and released in release(); playback calls are forwarded to it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final MGSqm sqm = MGSqm.getSqmInstance();
    /**
     * Used to post the demuxer error to the main thread, so the error reaches the listener after
     * prepareAsync has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This player's own view of the state; the host is never asked for its state, so getters that
     * check isPlayable go by this field.
     */
    private int state = STATE_IDLE;
    /**
     * Set by stop() and never cleared, not even by reset(), so this object does not play again
     * after a stop.
     */
    private boolean stopped;
    private String dataSource;
    /**
     * Non-null only when the source is an existing regular file; it turns on probing, byte
     * counting and a buffer of 100 percent.
     */
    private File localFile;
    /**
     * A position in milliseconds, applied once after preparing and then cleared; set by seekTo
     * before prepare, by setSeekAtStart and by playQuality.
     */
    private long seekAtStart;
    /**
     * True from playQuality until the next prepared callback, which then resumes playback instead
     * of announcing prepared.
     */
    private boolean switchingQuality;
    private int bufferPercent;
    /**
     * Bytes of the local file, set only in prepareAsync for a local file and cleared by reset.
     */
    private long totalBytes;
    /**
     * Equal to totalBytes when the file was probed while on a mobile network, else 0.
     */
    private long mobileBytes;
    private String sessionId;
    /**
     * Counts the data sources opened on this object: 1 after the first setDataSource, 2 after the
     * next.
     */
    private int sessionCode;
    /**
     * Wall-clock time of the first start() since construction or reset; 0 means not started yet.
     */
    private long beginTime;
    /**
     * Open only while recording; sendBmpDataToNative appends frames to it.
     */
    private FileOutputStream recorder;

    public MGMediaPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A stop (the licence refusal) that came while preparing wins.
                if (stopped) {
                    return;
                }
                state = STATE_PREPARED;
                // A local file is reported as fully buffered at once.
                if (localFile != null) {
                    bufferPercent = 100;
                }
                sqm.player_prepared(sessionCode - 1, MGMediaPlayer.this);
                // The pending start position is issued before the listener hears of the prepare,
                // so a player started from onPrepared begins there.
                if (seekAtStart > 0) {
                    mediaPlayer.seekTo((int) seekAtStart);
                    seekAtStart = 0;
                }
                // After a quality switch the listener gets an info event instead of onPrepared,
                // and playback resumes without a call from the caller.
                if (switchingQuality) {
                    switchingQuality = false;
                    start();
                    notifyOnInfo(MEDIA_INFO_QUALITY_SWITCH_COMPLETE, 0);
                } else {
                    notifyOnPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_PLAYBACK_COMPLETED;
                sqm.player_back_complete(sessionCode);
                notifyOnCompletion();
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyOnSeekComplete();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercent = percent;
                notifyOnBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the rendering-start event hands MGSqm a traffic snapshot; every other event
                // passes null.
                sqm.player_info(what, extra, what == MEDIA_INFO_VIDEO_RENDERING_START ? getTrafficDataStat() : null);
                return notifyOnInfo(what, extra);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The host's extra becomes this player's code and the host's what goes along as
                // extra; returning true marks the error handled, so the host does not also call
                // onCompletion.
                reportError(errorCode(extra), what);
                return true;
            }
        });
    }

    /** The host's error extras as this player's codes. */
    private static int errorCode(int extra) {
        // Example: MEDIA_ERROR_MALFORMED becomes MG_MEDIA_ERROR_INVALIDDATA; any extra not listed
        // becomes MG_MEDIA_ERROR_UNKNOWN.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                return MG_MEDIA_ERROR_IO;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return MG_MEDIA_ERROR_TIMED_OUT;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return MG_MEDIA_ERROR_UNSUPPORTED;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return MG_MEDIA_ERROR_INVALIDDATA;
            default:
                return MG_MEDIA_ERROR_UNKNOWN;
        }
    }

    private void reportError(int what, int extra) {
        // The error state is set before MGSqm and the listener are told, so a listener that checks
        // isPlayable already sees false.
        state = STATE_ERROR;
        sqm.player_error(what, extra);
        notifyOnError(what, extra);
    }

    /**
     * Called only after the host accepts a source, so a setDataSource that throws leaves the
     * previous source, file and session in place.
     */
    private void opened(String source, File file) {
        dataSource = source;
        // A path that does not exist or names a folder leaves localFile null, so the source is
        // treated as a stream and not probed.
        localFile = file != null && file.isFile() ? file : null;
        sessionId = UUID.randomUUID().toString();
        sessionCode++;
        sqm.player_get_uri();
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri);
        // Only file: URIs are probed locally; content: and network URIs go straight to the host.
        opened(uri.toString(), "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
        Uri uri = Uri.parse(path);
        opened(path, uri.getScheme() == null ? new File(path)
                : "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mediaPlayer.setDataSource(fd);
        // A descriptor has no path, so it is never probed and its text form stands in as the data
        // source.
        opened(String.valueOf(fd), null);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    /**
     * A local file is probed first: one that is no known container fails with a demuxer error
     * instead of reaching the host player. Streams are probed by the host.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        if (stopped) {
            MGLog.w(TAG, "prepareAsync() after stop ignored");
            return;
        }
        // Set before probing, so a failed probe leaves PREPARING in place until the posted error
        // moves the state to ERROR.
        state = STATE_PREPARING;
        if (localFile != null) {
            byte[] head = new byte[16];
            // Stays -1 when the file cannot be opened or read, and read also gives -1 for an empty
            // file, so both take the demuxer error path.
            int n = -1;
            try {
                FileInputStream in = new FileInputStream(localFile);
                try {
                    n = in.read(head);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                MGLog.e(TAG, "probe " + localFile, e);
            }
            // The probe gets only the bytes actually read: a 10-byte file is probed with 10.
            if (n <= 0 || _probeFormat(head, n) == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportError(MG_MEDIA_ERROR_DEMUXER, 0);
                    }
                });
                return;
            }
            totalBytes = localFile.length();
            // The whole file is charged as mobile data if the network is mobile at prepare time,
            // whatever the network does later.
            mobileBytes = onMobileNetwork() ? totalBytes : 0;
        }
        mediaPlayer.prepareAsync();
    }

    /**
     * True only when the active network is of mobile type; no network or any other type gives
     * false.
     */
    private boolean onMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The container formats the probe knows and the one protocol besides files. */
    @Override
    public String queryPlayerFeatures() {
        return FORMATS_AAC + "," + FORMATS_AC3 + "," + FORMATS_FLV + "," + FORMATS_HLS + ","
                + FORMATS_MP4 + "," + TRANSPROTOCOL_HTTP;
    }

    @Override
    public int getVideoWidth() {
        // Gives 0 outside the playable states and before the host knows a size; getVideoBitrate,
        // getVideoTracks and getVideoCachedDuration all treat a width of 0 as no picture.
        return isPlayable() ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return isPlayable() ? mediaPlayer.getVideoHeight() : 0;
    }

    // The host player reports no frame rates, sample aspect, dropped frames or download speed.
    @Override
    public float getDecoderFPS() {
        return 0;
    }

    @Override
    public float getDisplayFPS() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getDownloadSpeed() {
        return 0;
    }

    @Override
    public int getCurDispSeqNo() {
        return 0;
    }

    /** The whole stream's bitrate, counted as video when there is a picture, else as audio. */
    @Override
    public int getVideoBitrate() {
        // The file's byte count and the duration in milliseconds go to the native call; totalBytes
        // is 0 for streams, and the duration is 0 when not playable.
        return getVideoWidth() > 0 ? _bitrate(totalBytes, getDuration()) : 0;
    }

    @Override
    public int getAudioBitrate() {
        return getVideoWidth() > 0 ? 0 : _bitrate(totalBytes, getDuration());
    }

    public long getTotalDataUsage() {
        // The bytes charged to this session for a local file; reset clears them after passing them
        // to MGSqm.
        return totalBytes;
    }

    public long getMobileDataUsage() {
        return mobileBytes;
    }

    @Override
    public void setIsLiveSeek(boolean islive) {
        sqm.setIsLiveSeek(islive);
    }

    /**
     * Ignored after stop(), like prepareAsync(): a player that the licence check stopped stays
     * stopped. The video views open a new player for each source.
     */
    @Override
    public void start() throws IllegalStateException {
        if (stopped) {
            MGLog.w(TAG, "start() after stop ignored");
            return;
        }
        // The host is started first, so if it throws, state and beginTime keep their old values.
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Only the first start stamps beginTime, so resuming after a pause keeps the session's
        // start time.
        if (beginTime == 0) {
            beginTime = System.currentTimeMillis();
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        MGLog.i(TAG, "stop()");
        // Latched before the host call, so the player stays stopped even if the host throws.
        stopped = true;
        state = STATE_STOPPED;
        mediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
        // The state changes only after the host has accepted the pause.
        state = STATE_PAUSED;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public boolean isPlayable() {
        // The states in which position, duration and size queries are forwarded to the host; in
        // any other state those getters return 0.
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public long getCurrentPosition() {
        return isPlayable() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return isPlayable() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void release() {
        // Recording is closed and MGSqm is told before the host is released.
        stopRecording();
        sqm.player_release();
        mediaPlayer.release();
        // Back to IDLE, so the getters return 0 without calling the released host.
        state = STATE_IDLE;
    }

    @Override
    public void reset() {
        // The snapshot is taken before the counters and the host are cleared, so MGSqm gets the
        // figures of the session that is ending.
        sqm.player_reset(totalBytes, mobileBytes, getTrafficDataStat());
        mediaPlayer.reset();
        state = STATE_IDLE;
        // stopped, the data source, localFile and the session id stay as they were, so a stopped
        // player stays stopped after reset.
        totalBytes = 0;
        mobileBytes = 0;
        bufferPercent = 0;
        beginTime = 0;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        // Goes by the state set here, so after the completion callback it is false.
        return state == STATE_PLAYING;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // Before prepare the position is kept for the prepared callback to apply; a later call
        // overwrites an earlier one.
        if (isPlayable()) {
            mediaPlayer.seekTo((int) msec);
        } else {
            seekAtStart = msec;
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSeekAtStart(long msec) {
        seekAtStart = msec;
    }

    // Options of the native network, HLS and Dolby stack; the host player has none of them.
    @Override
    public boolean isUsingDolbyCodec() {
        return false;
    }

    @Override
    public void setIPV6Support(boolean ipv6Support) {
    }

    @Override
    public void setDnsCache(String addr) {
    }

    @Override
    public void setBufferingTimeLimit(long sec) {
    }

    @Override
    public void setLivePlaySeekable(boolean seekable) {
    }

    @Override
    public void httpKeepAlive(int seconds) {
    }

    @Override
    public void setHLSKeyPath(String path) {
    }

    @Override
    public void setHlsAutoGslb(boolean autogslb) {
    }

    @Override
    public void setHlsQuickStartEnable(boolean enable) {
    }

    /** Sets the window's brightness (0..1) when the context is an activity. */
    @Override
    public void setBrightness(Context activity, float value) {
        // Other contexts are ignored; a negative value hands brightness back to the system
        // setting, as the window attributes define.
        if (activity instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) activity).getWindow().getAttributes();
            lp.screenBrightness = value;
            ((Activity) activity).getWindow().setAttributes(lp);
        }
    }

    @Override
    public ITrackInfo[] getVideoTracks() {
        // One video track is reported only once the host knows a picture size, with that width and
        // height.
        if (getVideoWidth() <= 0) {
            return null;
        }
        PlayerStream.StreamTrack track = new PlayerStream.StreamTrack();
        track.width = getVideoWidth();
        track.height = getVideoHeight();
        return new ITrackInfo[]{trackInfo(track, 0)};
    }

    @Override
    public ITrackInfo[] getAudioTracks() {
        // One audio track at index 1 is reported for any playable source.
        if (!isPlayable()) {
            return null;
        }
        PlayerStream.StreamTrack track = new PlayerStream.StreamTrack();
        track.index = 1;
        return new ITrackInfo[]{trackInfo(track, 1)};
    }

    private static ITrackInfo trackInfo(PlayerStream.StreamTrack track, int type) {
        // getVideoTracks passes 0 as the type and getAudioTracks passes 1.
        PlayerTrackInfo info = new PlayerTrackInfo(track);
        info.setTrackType(type);
        return info;
    }

    @Override
    public int enableTrack(int element, int trackIndex, boolean enable) {
        if (enable) {
            // trackIndex goes to the host's own track numbering and is returned unchanged.
            mediaPlayer.selectTrack(trackIndex);
        } else {
            mediaPlayer.deselectTrack(trackIndex);
        }
        return trackIndex;
    }

    /** The traffic of this session, under the keys MGSqm reads (MGEVENT_TRAFFIC_*). */
    @Override
    public Bundle getTrafficDataStat() {
        Bundle b = new Bundle();
        long now = System.currentTimeMillis();
        b.putString(String.valueOf(MGEVENT_TRAFFIC_SESSIONID), sessionId);
        // The sub-session id joins the session id and the code, for example "<uuid>-2" for the
        // second source opened on this object.
        b.putString(String.valueOf(MGEVENT_TRAFFIC_SUD_SESSIONID), sessionId + "-" + sessionCode);
        // Sizes and times are stored as int, and times are whole seconds since the epoch.
        b.putInt(String.valueOf(MGEVENT_TRAFFIC_DATAUSUAGE), (int) totalBytes);
        // Before the first start the begin time is now, so begin and end match.
        b.putInt(String.valueOf(MGEVENT_TRAFFIC_BEGINTIME), (int) ((beginTime != 0 ? beginTime : now) / 1000));
        b.putInt(String.valueOf(MGEVENT_TRAFFIC_ENDTIME), (int) (now / 1000));
        // Anything but a mobile network, including no network, is reported as WiFi.
        b.putInt(String.valueOf(MGEVENT_TRAFFIC_NETTYPE), onMobileNetwork() ? ConnectivityManager.TYPE_MOBILE
                : ConnectivityManager.TYPE_WIFI);
        // The play duration is the current position in whole seconds.
        b.putInt(String.valueOf(MGEVENT_TRAFFIC_PLAYDUR), (int) (getCurrentPosition() / 1000));
        // A source without a host part, such as a file path, gives null here.
        b.putString(String.valueOf(MGEVENT_TRAFFIC_HOSTIP), dataSource != null ? Uri.parse(dataSource).getHost() : null);
        return b;
    }

    @Override
    public long getAudioCachedDuration() {
        // Example: duration 100,000 ms, 40 percent buffered and position 30,000 ms give 100000 *
        // 40 / 100 - 30000 = 10,000 ms; a position past the buffered part gives 0.
        return Math.max(0, getDuration() * getBufferingPercentage() / 100 - getCurrentPosition());
    }

    @Override
    public long getVideoCachedDuration() {
        // Matches the audio figure when there is a picture, and is 0 without one.
        return getVideoWidth() > 0 ? getAudioCachedDuration() : 0;
    }

    /** The host player hands out no decoded frames. */
    @Override
    public Bitmap getCurrentSnapshot(int width, int height) {
        return null;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /** Switches to another rendition of the stream and goes on from the same position. */
    @Override
    public void playQuality(String url) {
        // Read before the host reset, because the reset discards the position.
        long position = getCurrentPosition();
        mediaPlayer.reset();
        try {
            // setDataSource opens a new session id and code for the new rendition.
            setDataSource(url);
        } catch (IOException e) {
            // The host is left reset and this player moves to the error state.
            reportError(MG_MEDIA_ERROR_IO, 0);
            return;
        }
        // Set only once the new source is accepted; the prepared callback seeks here, clears the
        // flag and resumes playback.
        seekAtStart = position;
        switchingQuality = true;
        prepareAsync();
    }

    @Override
    public long getBufferAvailSize() {
        // Example: 2,000,000 total bytes at 25 percent buffered give 500,000 used and 1,500,000
        // available; for streams all three are 0.
        return getBufferTotalSize() - getBufferUsedSize();
    }

    @Override
    public long getBufferTotalSize() {
        return totalBytes;
    }

    @Override
    public long getBufferAvailMSec() {
        return getAudioCachedDuration();
    }

    @Override
    public long getBufferUsedSize() {
        return totalBytes * getBufferingPercentage() / 100;
    }

    @Override
    public int getBufferingPercentage() {
        return bufferPercent;
    }

    @Override
    public int getAudioSession() {
        return mediaPlayer.getAudioSessionId();
    }

    /** Frames passed to sendBmpDataToNative are written to the file as raw I420. */
    @Override
    public int startRecording(String recordFilePath) {
        try {
            // Creates or truncates the file; returns 0 when it is open and -1 when it cannot be
            // opened.
            recorder = new FileOutputStream(recordFilePath);
            return 0;
        } catch (IOException e) {
            MGLog.e(TAG, "startRecording " + recordFilePath, e);
            return -1;
        }
    }

    @Override
    public void sendBmpDataToNative(int width, int height, int[] data) {
        if (recorder != null) {
            try {
                // Each call converts one ARGB frame natively and appends it; the frames are
                // written back to back with no header, so a reader needs the width and height.
                recorder.write(_argbToI420(data, width, height));
            } catch (IOException e) {
                MGLog.e(TAG, "recording", e);
            }
        }
    }

    @Override
    public void stopRecording() {
        // Does nothing when not recording, which lets release() call it unconditionally.
        if (recorder != null) {
            try {
                recorder.close();
            } catch (IOException e) {
                MGLog.e(TAG, "stopRecording", e);
            }
            // Cleared even when close fails, so later frames are not written to that stream.
            recorder = null;
        }
    }
}
