/*
 * Contract for video encoders: configure size and bitrate, supply input through a Surface or frame
 * calls, stop, and receive SPS/PPS and frames flagged as sync or not through a listener.
 */
package com.zendarel.media.live.encoder;

import android.graphics.Bitmap;
import android.view.Surface;

public interface VideoEncoder {
    int configure(int width, int height, int bitrate);

    int encodeFrame(Bitmap frame);

    int encode(byte[] data, int width, int height, int format);

    Surface getInputSurface();

    void stop();

    interface VideoEncoderListener {
        void onConfig(byte[] sps, byte[] pps);

        void onFrame(byte[] frame, int isSync);
    }

    void setListener(VideoEncoderListener l);
}
