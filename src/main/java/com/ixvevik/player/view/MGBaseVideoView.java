/*
 * An abstract FrameLayout that drives an IMGPlayer through the MediaPlayerControl interface.
 * setVideoPath resets state and calls openVideo2, which releases any previous player, builds a new
 * one through MGMediaFactory, copies the stored settings into it and starts asynchronous
 * preparation. playState tracks what the player is doing and targetState what the caller asked
 * for: start, pause and seekTo act on the player only when canPlaybackState holds and otherwise
 * just record the request. While an ad controller is prepared, it answers the position, duration
 * and playing queries. Recording runs a timer that feeds scaled snapshots to the native encoder
 * under snapshotLock, and release takes the same lock to stop that timer before handing the old
 * player to a background cleanup thread.
 */
package com.ixvevik.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;
import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.MGMediaFactory;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MGBaseVideoView extends FrameLayout implements
MediaController.MediaPlayerControl{
	private final static String TAG = "MGBaseVideoView";

	/**
	 * Null until openVideo2 creates a player, and null again once release has handed it to a
	 * PlayerCleanupThread.
	 */
	protected IMGPlayer player = null;
	// play states: -1 error, 0 idle, 1 preparing, 3 playing, 4 paused
	protected int playState = 0;
	/**
	 * start and pause set this even when the player is not ready. release(true) resets it to 0,
	 * and a failed open sets it to -1.
	 */
	protected int targetState = 0;
	/**
	 * When true, openVideo2 opens liveSeekUrl instead of videoPath and marks the stream seekable.
	 */
	protected boolean liveSeek = false;

	/**
	 * Caps on the encoder frame size used by computeVideoSize. snapshotFps of 10 gives a timer
	 * period of 1000/10 = 100 ms.
	 */
	private static int maxWidth = 640;
	private static int maxHeight = 480;
	private static int snapshotFps = 10;
	protected int frameRate;
	protected int bitRate;
	/**
	 * Pixel aspect terms: computeVideoSize scales the height by videoDen/videoNum, and only when
	 * both are positive.
	 */
	protected int videoNum;
	protected int videoDen;
	protected int audioChannels;
	/**
	 * Handed to the player at the next open and then cleared. It is set by seekTo while the player
	 * is not playable, by setSeekAtStart and by switchAudio.
	 */
	protected int seekAtStart;
	protected int lastPosition;
	protected int videoWidth;
	protected int videoHeight;

	/**
	 * Blocks snapshots and ads. release resets it to false.
	 */
	protected boolean audioOnly = false;

	private Context appContext;
	protected IMediaController mediaController;

	protected IMGPlayerListener playerListener  = null;
	/**
	 * While non-null and prepared, this controller answers getCurrentPosition, getDuration and
	 * isPlaying in place of the main player.
	 */
	protected AdPlayerManager adController = null;
	protected boolean adPlaying = false;
	/**
	 * Frame shown in switchingView while the player is being reopened. It is rescaled to the video
	 * size before display.
	 */
	protected Bitmap switchingBitmap = null;
	protected ImageView switchingView = null;

	private AudioManager audioManager;
	/**
	 * Maximum STREAM_MUSIC index, read in initVideoView. setVolume scales it by a fraction.
	 */
	private int maxVolume;

	private Timer snapshotTimer;
	/**
	 * Guards the timer task's reads of player and playState against release nulling the player at
	 * the same moment.
	 */
	private final Object snapshotLock = new Object();

	/**
	 * Output of computeVideoSize. It sizes videoPixels and the snapshots requested for recording.
	 */
	private int encodeWidth;
	private int encodeHeight;
	protected boolean switching = false;

	/**
	 * ARGB buffer of encodeWidth*encodeHeight, allocated in startRecording. feedVideoToEncoder
	 * skips a frame while it is null.
	 */
	private int[] videoPixels;
	/**
	 * Static, so the path set by saveDolbyFile is shared by every instance and applied at each
	 * instance's next open.
	 */
	private static String dolbyOutputWave = null;

	private boolean keepAlive = false;
	private long bufferingTimeLimit = 0;

	/**
	 * Passed to each new player in openVideo2. registerListener forwards the app listener to it
	 * when it exists.
	 */
	protected PlayerListenerAdapter playerEventListener;
	private boolean ipv6Support = false;
	private String hlsKeyPath;
	private boolean hlsAutoGslb = false;
	private boolean enableHwDecoder = false;

	private Visualizer visualizer = null;
	private AudioSpectrumView audioSpectrumView = null;

	private String liveSeekUrl;
	private String videoPath;

	// add interface for support status
	private boolean pausable = true;
	/**
	 * These fields are private and nothing in this class assigns them after initialisation, so
	 * canPause, canSeekBackward and canSeekForward always report true.
	 */
	private boolean seekBackwardable = true;
	private boolean seekForwardable = true;
	private boolean hlsQuickStart = false;
	private String dnsCache;
	/**
	 * -1 means no track has been chosen yet, so the first switchAudio call with any other index
	 * switches.
	 */
	private int currentAudioIndex = -1;

	/**
	 * Passed to setIsLiveSeek at every open. Unlike liveSeek, it stays true after playLiveSeek(0)
	 * and is cleared only by stopPlayback.
	 */
	private boolean isLiveSeek = false;

	/**
	 * Does nothing without a player. Otherwise it replaces any previous visualizer with one bound
	 * to the player's audio session and leaves it disabled until setEnableAudioSpectrum turns it
	 * on.
	 */
	private void setupVisualizer() {
		// Create the Visualizer object and attach it to our media player.
		if (null != player) {

			MGLog.v(TAG, "setupVisualizerFxAndUI");

			int rate = Visualizer.getMaxCaptureRate();

			// The old visualizer is disabled and released first, so it stops delivering callbacks
			// before a new one binds the session.
			if (visualizer != null) {
				visualizer.setEnabled(false);
				visualizer.release();
			}

			visualizer = new Visualizer(player.getAudioSession());
			visualizer.setEnabled(false);
			visualizer.setCaptureSize(1024);

			// The arguments are a capture rate of half the maximum, waveform false and FFT true,
			// so only onFftDataCapture is requested.
			visualizer.setDataCaptureListener(
					new Visualizer.OnDataCaptureListener() {
						public void onWaveFormDataCapture(Visualizer visualizer,
								byte[] bytes, int samplingRate) {
							if (audioSpectrumView!=null){
								audioSpectrumView.updateVisualizer(bytes);
							}
						}

						public void onFftDataCapture(Visualizer visualizer,
								byte[] bytes, int samplingRate) {
							if (audioSpectrumView!=null){
								audioSpectrumView.updateVisualizer(bytes);
							}
						}
					}, 
					rate/2, false, true);

			// A default full-size view is created only when none was supplied through
			// setAudioSpectrumView.
			if (audioSpectrumView==null){		
				audioSpectrumView = new AudioSpectrumView(this.getContext());
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, Gravity.CENTER);
				audioSpectrumView.setLayoutParams(params);
				this.addView(audioSpectrumView);
			}
		}
	}
	
	private void setScreenOn(boolean on) {
		this.setKeepScreenOn(on);
	}

	public MGBaseVideoView(Context context) {
		super(context);
	}

	public MGBaseVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MGBaseVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MGBaseVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	public static enum MGScaleMode {

		MG_SCALE_MODE_FIT(0),
		MG_SCALE_MODE_FILL(3);
		private int scaleValue;
		MGScaleMode(int scaleInt) {
			scaleValue = scaleInt;
		}
		public int getValue(){
			return this.scaleValue;
		}

	}
	/**
	 * Returns null if the factory throws. openVideo2 then skips all configuration and playState
	 * stays at the 0 that release set.
	 */
	private IMGPlayer createPlayer() {
		IMGPlayer mp = null;
		try {
			mp = MGMediaFactory.getPlayer(appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mp;
	}	

	/**
	 * Resizes only when the aspect terms are known and the video is too large or has non-square
	 * pixels; otherwise the encode size equals the video size. The width becomes min(videoWidth,
	 * maxWidth) and the height is derived with integer division. Example: 700x393 at 1:1 gives
	 * width 640 and height 393*640/700 = 359, which is bumped to 360.
	 */
	private void computeVideoSize() {
		// maintain aspect ratio
		int reqWidth = videoWidth;
		int reqHeight = videoHeight;
		
		if (videoDen > 0 && videoNum > 0 && 
				(reqWidth > maxWidth || reqHeight > maxHeight || videoDen != videoNum) ) {
			if (maxWidth > videoWidth) {
				reqWidth = videoWidth;
			} else {
				reqWidth = maxWidth;
			}
			reqHeight = videoHeight * reqWidth * videoDen / videoWidth / videoNum;
			if (reqHeight%2 != 0) {
				// keep the height even
				reqHeight += 1;
			}
		}

		encodeWidth = reqWidth;
		encodeHeight = reqHeight;
	}

	/**
	 * Runs on the timer thread while snapshotLock is held. It recomputes the encode size, asks the
	 * player for a snapshot of that size, copies its pixels row by row into videoPixels with a
	 * stride of bmpWidth, and hands them to native code.
	 */
	private void feedVideoToEncoder() {
		Bitmap mBmp;

		computeVideoSize();

		int bmpWidth = encodeWidth;
		int bmpHeight = encodeHeight;
		MGLog.v(TAG, "feedVideoToEncoder video: " + videoWidth + " : " + videoHeight
				+ " num:den " + videoNum + " : " + videoDen
				+ "bmpsize: " + bmpWidth + " : " + bmpHeight);

		mBmp = player.getCurrentSnapshot(bmpWidth, bmpHeight);

		if (null != mBmp && null != videoPixels) {

			mBmp.getPixels(videoPixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
			player.sendBmpDataToNative(bmpWidth, bmpHeight, videoPixels);
		}

	}


	/**
	 * Splits milliseconds into hours, minutes and seconds with no separators. Example: 3,725,000
	 * ms is 3725 s, which becomes "010205". Hours are not wrapped, so 100 or more hours gives a
	 * longer string.
	 */
	protected String formatTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

		formatBuilder.setLength(0);
		return formatter.format("%02d%02d%02d", hours, minutes, seconds)
				.toString();
	}
	/**
	 * hook used by derived classes.
	 */
	protected void onMediaReady() {
	}

	/**
	 * A null surface detaches the player's output.
	 */
	protected void bindSurface(IMGPlayer mp, Surface surface) {
		MGLog.i(TAG, "bindSurface, mp: " + mp + " surface: " + surface);
		if (mp != null) {
			if (surface == null) {
				mp.setSurface(null);
			} else {
				mp.setSurface(surface);
			}
		}
	}

	/**
	 * The visualizer goes first because it is bound to the player's audio session. openVideo2
	 * passes false so a requested state survives a reopen, while stopPlayback passes true.
	 */
	protected void release(boolean cleartargetState) {
		MGLog.i(TAG, "release clear:" + cleartargetState);
		if (player != null) {

			if (visualizer != null) {
				visualizer.setEnabled(false);
				visualizer.release();
				visualizer = null;
			}
			// The timer is cancelled and the player nulled under the same lock the timer task
			// holds, so a running task never uses a player that cleanup is resetting.
			synchronized (snapshotLock) {
				if (snapshotTimer != null) {
					snapshotTimer.cancel();
					snapshotTimer = null;
				}
				// The old reference is given to the thread before the field is cleared, so cleanup
				// works on that instance even if a new player is created right away.
				new PlayerCleanupThread(player).start();
				player = null;
				playState = 0;
			}
			if (cleartargetState) {
				targetState = 0;
			}
		}
		// Reset even when there was no player to release.
		audioOnly = false;
	}

	/**
	 * Needs a non-null mediaController. Every caller in this class checks for it first.
	 */
	protected void toggleMediaControls() {
		if (mediaController.isShowing()) {
			mediaController.hide();
			MGLog.i(TAG, "toggleMediaControlsVisiblity hide");
		} else {
			mediaController.show();
			MGLog.i(TAG, "toggleMediaControlsVisiblity show");
		}
	}

	/**
	 * Runs the potentially slow reset and release off the caller's thread, holding its own
	 * reference to the old player.
	 */
	class PlayerCleanupThread extends Thread {

		public PlayerCleanupThread(IMGPlayer player) {
			super();
			this.player = player;
		}

		IMGPlayer player = null;

		@Override
		public void run() {
			if (player != null) {
				MGLog.i(TAG, "PlayerCleanupThread cleanup begin, "
						+ player);
				player.reset();
				player.release();
				MGLog.i(TAG, "PlayerCleanupThread cleanup end");
			}
		}
	}

	/**
	 * Settings are applied before setDataSource and prepareAsync, and the state is set to
	 * preparing (1) afterwards. IOException and IllegalArgumentException mark both states as error
	 * (-1), while other exceptions propagate.
	 */
	@TargetApi(23)
	protected void openVideo2() {
		if (videoPath == null) {
			MGLog.i(TAG, "openVideo() failed for null url");
			return;
		}

		MGLog.i(TAG, "openVideo()");

		// Keeps targetState, so a start requested before or during a reopen is not lost.
		release(false);

		try {
			player = createPlayer();

			if (player != null) {


				if (player != null) {
					MGLog.i(TAG, "mIsLiveSeek ==" + isLiveSeek);
					player.setIsLiveSeek(isLiveSeek);
				}

				player.setHlsAutoGslb(hlsAutoGslb);
				player.setIPV6Support(ipv6Support);
				if (hlsKeyPath != null)
					player.setHLSKeyPath(hlsKeyPath);
				player.setDolbyOutputWave(dolbyOutputWave);
				player.setDolbyOutputWave(dolbyOutputWave);
				player.setPlayerEventLisenter(playerEventListener);
				player.setEnableHWDecoder(enableHwDecoder);
				player.setBufferingTimeLimit(bufferingTimeLimit);
				player.setDnsCache(dnsCache);
				player.setHlsQuickStartEnable(hlsQuickStart);

				player.httpKeepAlive(keepAlive?1:0);

				// Cleared once handed over, so a later reopen does not seek again unless a new
				// position is set.
				if (seekAtStart > 0) {
					player.setSeekAtStart(seekAtStart);
					seekAtStart = 0;
				}
				lastPosition = 0;
				MGLog.i(TAG, "mLiveSeek ==" + liveSeek );
				if (liveSeek) {
					player.setDataSource(liveSeekUrl);
					player.setLivePlaySeekable(liveSeek);
				} else {
					player.setDataSource(videoPath);
				}

				player.setReconnectTimeout(20000000);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);

				player.setScreenOnWhilePlaying(true);
				player.prepareAsync();
				playState = 1;

				// Runs right after prepareAsync is issued, not after preparation completes.
				onMediaReady();
			}
		} catch (IOException ex) {
			MGLog.w(TAG, "Unable to open url: " + videoPath);
			playState = -1;
			targetState = -1;
		} catch (IllegalArgumentException ex) {
			MGLog.w(TAG, "Unable to open url: " + videoPath);
			playState = -1;
			targetState = -1;
		}
	}

	@Override
	public boolean canPause() {
		return pausable;
	}

	/**
	 * True for any state other than error (-1), idle (0) or preparing (1), so playing (3) and
	 * paused (4) qualify.
	 */
	public boolean canPlaybackState() {
		return (player != null && playState != -1
				&& playState != 0 && playState != 1);
	}

	@Override
	public boolean canSeekBackward() {
		return seekBackwardable;
	}

	@Override
	public boolean canSeekForward() {
		return seekForwardable;
	}

	public void clearAdCache() {
		if (adController != null) {
			MGLog.i(TAG, "clearAdCache");
			adController.release();
		}
	}

	protected void clearDisplay() {
		if (player != null) {
			player.setDisplay(null);
		}
	}

	/**
	 * called when hardware decode failed and fallback to software
	 */
	protected void fallbackSoftwarePlay() {
		MGLog.i(TAG, "fallbackSWPlay");
		enableHwDecoder = false;
		openVideo2();
		initRender();
		start();
	}

	/**
	 * Rescales only when the size differs, then shows the bitmap even if it is null.
	 */
	protected void updateSwitchingBitmap() {
		if (switchingBitmap != null) {
			if (videoWidth != switchingBitmap.getWidth()
					|| videoHeight != switchingBitmap.getHeight()) {
				switchingBitmap = Bitmap.createScaledBitmap(switchingBitmap,
						videoWidth, videoHeight, true);
			}
		}
		if (switchingView != null) {
			switchingView.setImageBitmap(switchingBitmap);
		}
	}

	/**
	 * Removes any earlier overlay first, so at most one is attached.
	 */
	protected void addSwitchingView() {
		MGLog.i(TAG, "addSwitchingView");
		removeSwitchingView();
		switchingView = new ImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT, Gravity.CENTER);
		switchingView.setLayoutParams(params);
		updateSwitchingBitmap();
		this.addView(switchingView);
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		if ((adController != null && adController.isPrepared()) || player==null) {
		}
		return 0;
	}

	public int getBufferingPercentage() {
		if (adController != null && adController.isPrepared()) {
			return adController.getVolume();
		}

		if (player != null) {
			return player.getBufferingPercentage();
		}

		// With neither a prepared ad nor a player, 100 is reported.
		return 100;
	}

	/**
	 * A prepared ad takes priority. Besides the playable states, the error state (-1) also reads
	 * the player's position.
	 */
	@Override
	public int getCurrentPosition() {
		if (adController != null && adController.isPrepared()) {
			return adController.getCurrentPosition();
		}

		if (canPlaybackState() || playState == -1) {
			long position = 0;
			position = player.getCurrentPosition();
			return (int) position;
		}

		return 0;
	}

	/**
	 * get current image when player is playing
	 * 
	 * @param width
	 *			   output bitmap width.
	 * @param height
	 *			   output bitmap height.
	 */
	public Bitmap getCurrentSnapshot(int width, int height) {
		if (!canPlaybackState()) {
			MGLog.i(TAG, "Player not prepared, do not snapshot");
			return null;
		}

		if (audioOnly) {
			MGLog.i(TAG, "audio only, do not snapshot");
			return null;
		}

		if (adController != null && adController.isPrepared()) {
			return null;
		}

		MGLog.i(TAG, "getSnapshot");

		return player.getCurrentSnapshot(width, height);
	}

	public int getDisplayMode() {
		return -1;
	}

	/**
	 * Returns -1 when no ad is prepared and the player is not playable.
	 */
	@Override
	public int getDuration() {
		if (adController != null && adController.isPrepared()) {
			return adController.getDuration();
		}

		if (canPlaybackState()) {
			return (int) player.getDuration();
		}

		return -1;
	}

	public int getInteractiveMode() {
		return -1;
	}
	public IMGPlayer getPlayer() {
		return player;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	/**
	 * indexOfChild returns -1 for null or for a view that is not a child, so calling this before
	 * any overlay exists does nothing.
	 */
	protected void removeSwitchingView() {
		if (indexOfChild(switchingView) >= 0) {
			MGLog.i(TAG, "removeSwitchingView");
			removeView(switchingView);
		}
	}

	public boolean handleTouchEvent(MotionEvent ev) {
		return false;
	}


	/**
	 * Sets the flag, puts the frozen frame over the view and reopens the player. endSwitching
	 * reverses the flag and the overlay.
	 */
	protected void startSwitching() {
		MGLog.i(TAG, "startSwitching");
		switching = true;
		addSwitchingView();
		openVideo2();
	}

	public void initAd(String mainDataSource) {
		MGLog.w(TAG, "vr player do not support advert");
	}

	/**
	 * init render here
	 */
	public void initRender(){

	}
	/**
	 * Must run before setVolume, which uses audioManager, and before any open, since createPlayer
	 * passes appContext.
	 */
	public void initVideoView(Context context) {
		this.setBackgroundColor(Color.BLACK);
		appContext = context.getApplicationContext();
		audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * True exactly when the device reports a rotation-vector sensor.
	 */
	public boolean isMotionModeSupportted() {
		SensorManager sensorManager = (SensorManager) this.getContext().getSystemService(
				Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		boolean hasSensor = true;
		if (sensor == null) {
			MGLog.d(TAG, "Rotation Vector Sensor not found");
			hasSensor = false;
		}
		return hasSensor;
	}

	/**
	 * While an ad is prepared it answers. Otherwise the stored playState is consulted rather than
	 * asking the player.
	 */
	@Override
	public boolean isPlaying() {
		if (adController != null && adController.isPrepared()) {
			return adController.isPlaying();
		}

		boolean p = false;
		if (canPlaybackState()) {
			p = playState == 3 || playState == -1;
		}
		return p;
	}

	/**
	 * hook in release
	 */
	protected void onReleaseHook() {
	}

	protected void endSwitching() {
		if (switching) {
			MGLog.i(TAG, "endSwitching");
			removeSwitchingView();
			switching = false;
		}
	}

	/**
	 * Back, volume, menu and call keys are never handled here and go straight to super. With a
	 * playable player and a controller, play/pause toggles playback, play only starts, and stop or
	 * pause only pause. These media keys return true even when nothing changed, while any other
	 * key toggles the controls and still reaches super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean showControl = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
				|| (keyCode == KeyEvent.KEYCODE_MENU)
				|| (keyCode == KeyEvent.KEYCODE_CALL)
				|| (keyCode == KeyEvent.KEYCODE_ENDCALL)) {
			showControl = false;
		}
		MGLog.i(TAG, "onKeyDown keyCode:" + keyCode);
		if ((canPlaybackState()) && showControl && (mediaController != null)) {
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (player.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
				MGLog.i(TAG, "onKeyDown KEYCODE_MEDIA_PLAY");
				if (!player.isPlaying()) {
					start();
					this.mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
				if (player.isPlaying()) {
					pause();
					mediaController.show();
				}
				return true;
			} else {
				toggleMediaControls();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns false, so the touch is not consumed after the controls are toggled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mediaController != null) {
			toggleMediaControls();
		}
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		MGLog.i(TAG, "onTrackballEvent");
		if (mediaController != null) {
			toggleMediaControls();
		}
		return false;
	}

	/**
	 * The screen-on flag is always cleared and targetState always set to 4, but the player is
	 * paused only if it is playable and actually playing.
	 */
	@Override
	public void pause() {
		MGLog.i(TAG, "pause()");
		setScreenOn(false);
		if (canPlaybackState() && player.isPlaying()) {
			player.pause();
			playState = 4;
		}

		targetState = 4;

		if (adController != null) {
			adController.pause();
		}
	}

	/**
	 * A positive startTime appends "&playseek=" plus formatTime to videoPath. Example: 3,725,000
	 * ms adds playseek=010205. Zero or less returns to videoPath. Either way the player is
	 * reopened through startSwitching.
	 */
	public void playLiveSeek(int startTime) {
		if (startTime > 0) {
			String str = formatTime(startTime);
			liveSeek = true;
			liveSeekUrl = videoPath + "&playseek="+str;
			MGLog.i(TAG, "playLiveSeek:" + liveSeekUrl);
		}else{
			MGLog.i(TAG, "playLiveSeek to live:" + liveSeekUrl);
			liveSeek = false;
			liveSeekUrl =videoPath;
		}

		isLiveSeek = true;
		startSwitching();
		start();
	}

	/**
	 * Ignored while an ad is playing or when the path is unchanged. Otherwise the new path is
	 * stored and the existing player is asked to switch in place without a reopen.
	 */
	public void playQuality(String quality) {
		if (adController != null && adController.isPlaying()) {

		} else {
			if (videoPath.equals(quality)){
				MGLog.i(TAG, "quality path equals current playing path"); 	
			}else{
				videoPath = quality;
				MGLog.i(TAG, "playQuality:" + videoPath);
				if (null != player) {
					player.playQuality(quality);
				}
			}
		}
	}

	public String queryPlayerFeatures(){
		if(player!=null){
			return player.queryPlayerFeatures();
		}
		return null;
	}
	
	public void registerAdListener(IMGPlayerListener listener) {
		if (adController != null) {
			adController.setListener(listener);
		}
	}

	/**
	 * Stored, and also forwarded when an event adapter already exists.
	 */
	public void registerListener(IMGPlayerListener listener) {
		playerListener = listener;
		if (playerEventListener != null) {
			playerEventListener.setListener(listener);
		}
	}

	public void resume() {
		this.start();
	}

	/**
	 * Applied at the next open of every instance, because the field is static.
	 */
	public String saveDolbyFile(String filePath) {
		dolbyOutputWave = filePath;
		return dolbyOutputWave;
	}

	/**
	 * A playable player seeks at once and any pending start position is dropped. Otherwise the
	 * position is kept in seekAtStart, which openVideo2 hands to the player.
	 */
	@Override
	public void seekTo(int position) {
		MGLog.i(TAG, "seekTo");
		if (canPlaybackState()) {
			player.seekTo(position);
			seekAtStart = 0;
		} else {
			seekAtStart = position;
		}
	}

	public void setAd(String adPath) {
		if (audioOnly) {
			MGLog.i(TAG, "audio only, do not play advert");
			return;
		}

		if (adController != null) {
			MGLog.i(TAG, "setAd");
			adController.setBackupDataSource(adPath);
		}
	}

	public void setAdVisual(boolean visualFlag) {
		if (adController != null) {
			adController.setRenderViewVisible(visualFlag);
		}

	}
	/**
	 * The previous view is hidden rather than removed. Because a view is now set, setupVisualizer
	 * adds no default one.
	 */
	public void setAudioSpectrumView(AudioSpectrumView spectrumView) {
		if (this.audioSpectrumView != null) {
			this.audioSpectrumView.setVisibility(View.GONE);
			this.audioSpectrumView.requestLayout();
		}
		this.audioSpectrumView = spectrumView;
		this.setupVisualizer();
	}

	public void setBrightness(float b) {
		if (player != null) {
			player.setBrightness(this.getContext(), b);
		}
	}

	/**
	 * The int is widened to the long field passed to the player.
	 */
	public void setBufferingTimeLimit(int bufferingTimeLimit) {
		this.bufferingTimeLimit = bufferingTimeLimit;
	}

	public void setDnsCache(String dnsCache) {
		this.dnsCache = dnsCache;
	}

	/**
	 * Has no effect before setupVisualizer has run or after release has cleared the visualizer.
	 */
	public void setEnableAudioSpectrum(boolean enabled) {
		MGLog.v(TAG, "setEnableAudioSpectrum " + enabled);
		if (visualizer != null) {
			visualizer.setEnabled(enabled);
		}
	}

	public void setEnableHWDecoder(boolean hwDecoder) {
		enableHwDecoder = hwDecoder;
	}

	public void setHLSKeyPath(String keyPath) {
		hlsKeyPath = keyPath;
	}

	public void setHlsAutoGslb(boolean autogslb) {
		hlsAutoGslb = autogslb;
	}

	public void setHlsQuickStartEnable(boolean quickStart) {
		hlsQuickStart = quickStart;
	}

	public void setIPV6Support(boolean ipv6) {
		ipv6Support = ipv6;
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive  = keepAlive;
	}

	/**
	 * set media controller, the view controller player play state
	 * 
	 * @param controller
	 *			   the controller.
	 */
	public void setMediaController(IMediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		onMediaReady();
	}

	/**
	 * set scale mode of renderer surface
	 * 
	 * @param mode
	 *			   the mode to scale
	 */

	public void setScaleMode(MGScaleMode mode) {

	}

	/**
	 * prepared time seek.
	 * 
	 * @param position
	 *			   position to seek to once prepared
	 */
	public void setSeekAtStart(int position) {
		seekAtStart = position;
	}

	/**
	 * 
	 * @param path
	 *			   video source to play.
	 */
	public void setVideoPath(String path) {
		videoPath = path;
		videoWidth = 0;
		videoHeight = 0;
		// Any key path set earlier is kept and read by openVideo2.

		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		playState = 0;
		targetState = 0;
		seekAtStart = 0;
		openVideo2();
		requestLayout();
		invalidate();
	}

	public void setVideoRotation(int degree) {
	}

	public void setVideoVisual(boolean visualFlag) {
	}

	/**
	 * v is a fraction of the stream maximum, truncated. Example: maxVolume 15 and v 0.5 give index
	 * 7. Flags of 0 show no system volume UI.
	 */
	public void setVolume(float v) {
		int index = (int) (maxVolume * v);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,index, 0);
	}

	public void skipAd() {
		if (adController != null) {
			MGLog.i(TAG, "skipAd");
			adController.reset();
		}
	}

	/**
	 * Sets screen-on and targetState 3 every time, but starts the player only if it is playable.
	 */
	@Override
	public void start() {
		MGLog.i(TAG, "start()");
		setScreenOn(true);
		if (canPlaybackState()) {
			player.start();
			playState = 3;
		}

		targetState = 3;
	}

	/**
	 * A negative result from the player means nothing is scheduled. On success the pixel buffer is
	 * sized to the current encode size, and any old timer is replaced by one firing every 100 ms
	 * from time 0.
	 */
	public int startRecording(String outputPath) {
		MGLog.i(TAG, "start recording: " + outputPath);

		int result = -1;
		if (player != null) {
			result = player.startRecording(outputPath);
			if (result >= 0) {
				computeVideoSize();

				videoPixels = new int[encodeWidth * encodeHeight];
				if (snapshotTimer != null) {
					snapshotTimer.cancel();
				}
				snapshotTimer = new Timer();
				snapshotTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						synchronized (snapshotLock) {
							// Frames are fed only while playing (state 3) with a fully buffered
							// player.
							if (3 == playState && player != null && player.getBufferingPercentage()>=100) {
								feedVideoToEncoder();
							}
						}
					}
				}, 0, 1000/snapshotFps);
			}
		}

		return result;
	}

	/**
	 * After the release, the live-seek flags are cleared so the next open uses videoPath.
	 */
	public void stopPlayback() {
		release(true);

		if (adController != null) {
			adController.stop();
			adPlaying = false;
		}

		liveSeek = false;
		isLiveSeek = false;
	}

	/**
	 * The timer is cancelled before the player is told to stop, so no new frames are scheduled.
	 */
	public void stopRecording() {
		MGLog.i(TAG, "stop recording");
		if (snapshotTimer != null) {
			snapshotTimer.cancel();
			snapshotTimer = null;
		}
		if (player != null) {
			player.stopRecording();
		}
	}

	/**
	 * A repeated index is ignored. The current position goes into seekAtStart before
	 * startSwitching reopens the player, so the new player resumes there. The track index is then
	 * set on the new player, and start records the intent to play.
	 */
	public void switchAudio(int audioIndex) {
		if (audioIndex != currentAudioIndex){
			MGLog.i(TAG, "switchAudio:" + audioIndex);

			seekAtStart = getCurrentPosition();

			startSwitching();

			getPlayer().setDolbyMainIndex(audioIndex);
			currentAudioIndex = audioIndex;
			start();
		}	
	}

	public void switchDisplayMode() {
	}

	public void switchInteractiveMode() {
	}

}
