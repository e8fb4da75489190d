/*
 * Runs one publish session: startPublish connects an RTMP stream, then creates the AAC and H264
 * encoders and their recorders, and sets state to 2 only when both steps succeed. The encoders
 * call back into onConfig and onFrame, which send metadata and packets to the current stream under
 * that stream's lock; video frames also feed the bitrate counter, and audio frames, at most once a
 * second, raise the stall and network-monitor events. stopPublish sets state back to 0, stops
 * recorders and encoders, then closes the stream.
 */
package com.zendarel.media.live;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.util.Log;

import com.zendarel.media.live.connector.MGRtmpStream;
import com.zendarel.media.live.encoder.AacEncoder;
import com.zendarel.media.live.encoder.AudioEncoder;
import com.zendarel.media.live.encoder.H264Encoder;
import com.zendarel.media.live.encoder.VideoEncoder;
import com.zendarel.media.live.recorder.AudioRecorder;
import com.zendarel.media.live.recorder.VideoRecorder;

import java.nio.FloatBuffer;

public class PublishWorker implements AudioEncoder.AudioEncoderListener, VideoEncoder.VideoEncoderListener {
	private MGRtmpStream rtmpStream;
	private AudioEncoder audioEncoder;
	private VideoEncoder videoEncoder;
	private AudioRecorder audioRecorder;
	private VideoRecorder videoRecorder;
	/**
	 * 0 when idle, 2 while publishing; read and written only under synchronized(this).
	 */
	private int state;
	/**
	 * Bits counted in the last closed sampling window; -1 until a window has closed.
	 */
	private long lastBytesPerSec = -1;
	private long sampleSecond = -1;
	/**
	 * Despite its name, holds the bits counted so far in the open window.
	 */
	private long bytesInSecond = -1;
	private int width, height, bitrate;
	/**
	 * Starts at 0, so the first audio frame passes the 1000 ms check at once.
	 */
	private long lastCheckTime;
	private long lastVideoFrameTime;
	private long lastAudioFrameTime;
	/**
	 * Package-private so RtmpEventListener can limit disconnect events to one per 3000 ms.
	 */
	long lastDisconnectTime;

	public PublishWorker() {
		rtmpStream = null;
		audioEncoder = null;
		videoEncoder = null;
		audioRecorder = null;
		state = 0;
		firstPts = 0;
		lastVideoFrameTime = 0;
		lastAudioFrameTime = 0;
	}

	public int getNetworkDelay() {
		int delay = 0;
		if (rtmpStream != null) {
			synchronized (rtmpStream) {
				// firstPts of 0 means no queue-busy PTS has been stored yet, so the delay stays 0.
				if (firstPts != 0) {
					delay = rtmpStream.currentVideoPTS() - firstPts;
				}
			}
		}
		return delay;
	}

	/**
	 * Video is configured before anything starts, so a configure failure returns -2 with no
	 * encoder or recorder started.
	 */
	private int startEncoding(int w, int h, int br) {
		audioEncoder = new AacEncoder();
		videoEncoder = new H264Encoder();
		audioRecorder = new AudioRecorder();
		videoRecorder = new VideoRecorder(MGPublisher.getInstance()
				.getCurrentShareContext(), w, h);
		audioRecorder.setEncoder(audioEncoder);
		videoRecorder.setEncoder(videoEncoder);

		// 注册编码回调
		videoEncoder.setListener(this);
		audioEncoder.setListener(this);
		int rc = videoEncoder.configure(w, h, br);
		if (rc != 0) {
			return MGRes.RESULT_ERR_PARAM_NG;
		}
		audioEncoder.start(44100, 2, 64 * 1024);
		audioRecorder.start();
		videoRecorder.start();
		return MGRes.RESULT_OK;
	}

	/**
	 * 统计发送网络带宽
	 */
	private void accumulateBytes(int bytes) {
		// Whole seconds from nanoTime; once curSec is two or more seconds past sampleSecond, the
		// finished total moves to lastBytesPerSec and a new window starts. After a reset
		// sampleSecond is -1, so the first frame closes a window holding 0. bytes*8 turns bytes
		// into bits, so a 3000-byte frame adds 24000.
		long curSec = System.nanoTime() / 1000000000;
		if (curSec >= sampleSecond + 2) {
			lastBytesPerSec = bytesInSecond;
			sampleSecond = curSec;
			bytesInSecond = 0;
		}
		bytesInSecond += bytes * 8;
	}

	/**
	 * On a negative connect result the callback gets EVENT_CONNECT_FAILED and -9001 is returned;
	 * otherwise it gets EVENT_CONNECTED and 0 is returned.
	 */
	private int connectRtmp(String url, int w, int h, int br) {
		rtmpStream = new MGRtmpStream(w, h, br);
		rtmpStream.setRtmpEventListener(new RtmpEventListener(this));
		int ret = rtmpStream.connect(url);
		if (ret < 0) {
			MGPubCallback cb = MGPublisher.getInstance().getCallback();
			if (cb != null) {
				cb.stateNotify(MGPubCallback.EVENT_CODE.EVENT_CONNECT_FAILED, 0);
			}
			return MGRes.RESULT_ERR_LOST_SERVER;
		}
		MGPubCallback cb = MGPublisher.getInstance().getCallback();
		if (cb != null) {
			cb.stateNotify(MGPubCallback.EVENT_CODE.EVENT_CONNECTED, 0);
		}
		return MGRes.RESULT_OK;

	}

	/**
	 * Close network
	 */
	private void closeNetwork() {
		Log.e("MGREC", "closeNetwork is called.");
		if (rtmpStream != null) {
			// Closing and nulling under the stream's lock means a send already inside the lock
			// finishes first, and a callback that holds the old reference then sees it no longer
			// equals rtmpStream and skips sending.
			synchronized (rtmpStream) {
				rtmpStream.close();
				rtmpStream = null;
			}
		}
		Log.e("MGREC", "closeNetwork finished.");
	}

	/**
	 * Release encoder
	 */
	private void releaseEncoders() {
		// Recorders are stopped before encoders; each field is nulled, so a second call does
		// nothing.
		if (videoRecorder != null) {
			videoRecorder.stop();
			videoRecorder = null;
		}
		if (audioRecorder != null) {
			audioRecorder.stop();
			audioRecorder = null;
		}
		if (videoEncoder != null) {
			videoEncoder.stop();
			videoEncoder = null;
		}
		if (audioEncoder != null) {
			audioEncoder.stop();
			audioEncoder = null;
		}
	}

	/**
	 * 重置带宽统计
	 */
	private void resetBitrateStats() {
		// bytesInSecond goes to 0, not -1, so the first closed window copies 0 into
		// lastBytesPerSec, which isBitrateOverflow reads as no overflow.
		lastBytesPerSec = -1;
		sampleSecond = -1;
		bytesInSecond = 0;
	}

	public int putBitmap(Bitmap bmp) {
		synchronized (this) {
			// The encode runs while this lock is held, so stopPublish cannot change state in the
			// middle of the call.
			if (state != 2) {
				return -1;
			}
			return videoEncoder != null ? videoEncoder.encodeFrame(bmp) : -1;
		}
	}

	public int startPublish(String url, int w, int h, int br) {
		synchronized (this) {
			if (state != 0) {
				return -1;
			}
		}
		// Stored size is used later by onConfig when the video metadata is sent.
		width = w;
		height = h;
		bitrate = br;
		firstPts = 0;
		lastVideoFrameTime = 0;
		lastAudioFrameTime = 0;
		// Clearing firstPts and the frame times means a new session does not reuse the previous
		// session's delay or stall timing.
		resetBitrateStats();
		int rc = connectRtmp(url, w, h, br);
		if (rc == MGRes.RESULT_OK) {
			rc = startEncoding(w, h, br);
			if (rc == MGRes.RESULT_OK) {
				synchronized (this) {
					state = 2;
				}
			} else {
				// When encoding fails the fresh connection is closed, and state stays 0.
				closeNetwork();
			}
		}
		return rc;
	}

	public int putYUVData(byte[] dat, int sz, int width, int height) {
		synchronized (this) {
			if (state != 2) {
				return -1;
			}
		}
		return videoEncoder != null ? videoEncoder.encode(dat, sz, width,
				height) : -1;
	}

	public void stopPublish() {
		synchronized (this) {
			// state becomes 0 under the lock before teardown, so frame input is refused from this
			// point on.
			if (state != 2) {
				return;
			}
			state = 0;
		}
		// Encoders stop before the stream closes; any callback after the close finds rtmpStream
		// null and sends nothing.
		releaseEncoders();
		closeNetwork();
		firstPts = 0;
		lastVideoFrameTime = 0;
		lastAudioFrameTime = 0;
	}

	public void updateSurfaceTexture(SurfaceTexture surface, int texture,
			FloatBuffer shape, FloatBuffer texture_coord) {
		synchronized (this) {
			if (state != 2) {
				return;
			}
			if (videoRecorder != null) {
				videoRecorder.setTextureId(texture);
				videoRecorder.drawFrame(surface, shape, texture_coord);
			}
		}
	}

	public void updateSharedContext(EGLContext context) {
		synchronized (this) {
			if (state != 2) {
				return;
			}
			if (videoRecorder != null) {
				videoRecorder.updateSharedContext(context);
			}
		}
	}

	@Override
	public void onConfig(byte[] buf) {
		// send audio meta data
		MGRtmpStream stream = rtmpStream;
		// The field is copied to a local, locked, then compared again, so a stream closed
		// meanwhile is never sent to.
		if (stream != null) {
			synchronized (stream) {
				if (stream == rtmpStream) {
					stream.sendAudioMetaDataJNI(buf, buf.length);
				}
			}
		}
	}

	@Override
	public void onFrame(byte[] buf, int pts) {
		// 带宽统计
		if (buf != null) {
			// Only video frames feed the bitrate counter.
			accumulateBytes(buf.length);
		}

		// Read by the audio callback to detect a video stall.
		lastVideoFrameTime = System.currentTimeMillis();
		MGRtmpStream stream = rtmpStream;
		if (stream != null) {
			synchronized (stream) {
				if (stream == rtmpStream) {
					stream.sendH264Packet(buf, buf.length, pts, -1);
				}
			}
		}
	}

	@Override
	public void onConfig(byte[] sps, byte[] pps) {
		// send video meta data
		MGRtmpStream stream = rtmpStream;
		if (stream != null) {
			synchronized (stream) {
				if (stream == rtmpStream) {
					stream.sendVideoMetaData(sps, sps.length, pps, pps.length,
							width, height);
				}
			}
		}
	}

	@Override
	public void onFrame(byte[] buf) {
		MGRtmpStream stream = rtmpStream;
		if (stream != null) {
			synchronized (stream) {
				if (stream == rtmpStream) {
					stream.sendAACPacketJNI(buf, buf.length, -1);
				}
			}
		}
		long time = System.currentTimeMillis();
		// Runs at most once per 1000 ms of audio frames. A video frame older than 600000 ms raises
		// EVENT_DISCONNECTED, and it is raised again on each later check while no video arrives;
		// no stall is reported before the first video frame, since lastVideoFrameTime is still 0.
		if (time - lastCheckTime >= 1000) {
			lastCheckTime = time;
			lastAudioFrameTime = time;
			if (lastAudioFrameTime > 0 && lastVideoFrameTime > 0) {
				long interval = lastAudioFrameTime - lastVideoFrameTime;
				if (interval >= 10 * 60 * 1000) {
					Log.e("MGREC", "can not get video frame for long time, quit");
					MGPubCallback cb = MGPublisher.getInstance().getCallback();
					if (cb != null) {
						cb.stateNotify(MGPubCallback.EVENT_CODE.EVENT_DISCONNECTED, 0);
					}
				}
			}

			// Reports the network delay on every once-a-second check.
			MGPubCallback cb = MGPublisher.getInstance().getCallback();
			if (cb != null) {
				cb.stateNotify(MGPubCallback.EVENT_CODE.EVENT_MONITOR_NETWORK, getNetworkDelay());
			}
		}
	}

	public boolean isBitrateOverflow() {
		// Before any window has closed, -1 is read as an overflow.
		if (lastBytesPerSec >= 0) {
			long bitrate8 = lastBytesPerSec / 2;
			float over = bitrate8 - this.bitrate;
			// The window is divided by 2 for a per-second rate, and an overflow needs at least 20%
			// above the target: with bitrate 600000, 1500000 bits gives 750000 and 0.25, so true;
			// 1400000 bits gives 700000 and about 0.167, so false.
			if (over > 0 && over / this.bitrate >= 0.2f) {
				return true;
			}
			return false;
		}
		// 尚无统计数据时视为超限
		return true;
	}

	/**
	 * Package-private; RtmpEventListener writes it on queue-busy events, and 0 means unset.
	 */
	int firstPts;
}
