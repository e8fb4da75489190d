/*
 * Contract for audio encoders: start, feed raw byte chunks, stop, and receive config and frame
 * bytes through a listener.
 */
package com.zendarel.media.live.encoder;

public interface AudioEncoder {

	int start(int channel,int sampleRate,int bitrate);

	int encode(byte[] data);

	void stop();

	interface AudioEncoderListener {
		void onConfig(byte[] config);

		void onFrame(byte[] frame);
	}

	void setListener(AudioEncoderListener l);

}
