/*
 * Runs a MediaCodec H.264 encoder whose input arrives through the Surface from getInputSurface,
 * and forwards its output to a VideoEncoderListener. configure stores the size and bitrate, then
 * creates, configures and starts the codec. encodeFrame ignores its Bitmap and drains all ready
 * output under the object lock, which stop also takes before it releases the codec and surface.
 * The codec-config buffer is split into SPS and PPS for onConfig. Data buffers have their 4-byte
 * start codes rewritten as big-endian NAL lengths and are passed to onFrame with a key-frame flag.
 */
package com.zendarel.media.live.encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class H264Encoder implements VideoEncoder {

  private static final String TAG = "MGREC";

  private VideoEncoderListener listener;

  private int width;
  private int height;
  private int bitrate;
  private Surface inputSurface;
  /**
   * Set from the last codec-config buffer, with the start codes removed.
   */
  private byte[] sps = null;
  private byte[] pps = null;

  private AtomicBoolean running = new AtomicBoolean(false);

  private MediaCodec codec;
  private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

  private Bitmap pendingBitmap = null;
  private long lastTimestampUs = 0;

  private void processOutputBuffer(int bufferIndex) {
    boolean isSync = false;

    ByteBuffer encoderOutputBuffer;
    // API 21 and later return the buffer by index; older versions only offer the buffer array.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      encoderOutputBuffer = codec.getOutputBuffer(bufferIndex);
    } else {
      encoderOutputBuffer = codec.getOutputBuffers()[bufferIndex];
    }

    if (encoderOutputBuffer == null) {
      // This exception propagates out of encodeFrame without releasing the buffer.
      throw new RuntimeException("encoderOutputBuffer " + bufferIndex + " was null");
    }

    // 处理 Sync 帧 和 Data 帧
    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
      Log.e(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
      encoderOutputBuffer.position(bufferInfo.offset);
      encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);

      byte[] pbConfig = new byte[bufferInfo.size];
      encoderOutputBuffer.get(pbConfig);
      int sps_offset = -1;
      int pps_offset = -1;
      // The first 00 00 00 01 marks where SPS begins and the second marks where PPS begins; any
      // further start codes are ignored.
      for (int i = 0; i < pbConfig.length - 4; i++) {
        if (pbConfig[i] == 0x00 && pbConfig[i + 1] == 0x00 && pbConfig[i + 2] == 0x00
            && pbConfig[i + 3] == 0x01) {
          //找到 00 00 00 01
          if (sps_offset == -1) {
            sps_offset = i + 4;
          } else if (pps_offset == -1) {
            pps_offset = i + 4;
          }
        }
      }

      // iSPSLent is the length from the second start code to the end (the PPS), and iPPSLent is
      // what remains after two 4-byte start codes (the SPS). This assumes the buffer begins with a
      // start code. Example: start code, 10-byte SPS, start code, 4-byte PPS = 22 bytes, so
      // pps_offset=18, iSPSLent=4 and iPPSLent=22-4-8=10.
      int iSPSLent = pbConfig.length - pps_offset;
      int iPPSLent = pbConfig.length - iSPSLent - 8;

      sps = new byte[iPPSLent];
      pps = new byte[iSPSLent];

      System.arraycopy(pbConfig, sps_offset, sps, 0, iPPSLent);
      System.arraycopy(pbConfig, pps_offset, pps, 0, iSPSLent);

      if (listener != null) {
        listener.onConfig(this.sps, this.pps);
      }
      // Marks the buffer as consumed so the data path below skips it.
      isSync = true;
    }

    if (!isSync) {
      encoderOutputBuffer.position(bufferInfo.offset);
      encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);

      byte[] pbData = new byte[bufferInfo.size];
      encoderOutputBuffer.get(pbData);

      int pos = 0;
      // Start codes are rewritten only when the buffer begins with one; otherwise the bytes are
      // forwarded unchanged and pos stays 0.
      if (pbData[0] == 0x00 && pbData[1] == 0x00 && pbData[2] == 0x00 && pbData[3] == 0x01) {
        // 起始码替换为 NAL 长度
        int last_pos = -1;
        // Scanning backward lets each size be measured to the start code found just before, at
        // last_pos. Example: codes at 0 and 10 in 19 bytes give 19-10-4=5 at i=10, then 10-0-4=6
        // at i=0. Code and length are both 4 bytes, so the rewrite stays in place.
        for (int i = bufferInfo.size - 4; i >= 0; i--) {
          if (pbData[i] == 0x00 && pbData[i + 1] == 0x00 && pbData[i + 2] == 0x00
              && pbData[i + 3] == 0x01) {  //找到 00 00 00 01
            int size;
            if (last_pos == -1) {
              size = pbData.length - i - 4;
            } else {
              size = last_pos - i - 4;
            }

            pbData[i] = (byte) ((size >> 24) & 0xFF);
            pbData[i + 1] = (byte) ((size >> 16) & 0xFF);
            pbData[i + 2] = (byte) ((size >> 8) & 0xFF);
            pbData[i + 3] = (byte) ((size) & 0xFF);

            last_pos = i;
          }
        }
        // Skips the first length prefix so pos points at the first NAL header byte.
        pos = 4;
      }

      // The low 5 bits of the first NAL header give its type, and 5 is an IDR slice; later NALs in
      // the buffer are not checked.
      boolean isKeyFrame = (byte) (pbData[pos] & 0x1F) == 0x5;
      if (listener != null) {
        listener.onFrame(pbData, isKeyFrame ? 1 : 0);
      }
    }
  }

  private void logFormatChanged() {
    MediaFormat newFormat = codec.getOutputFormat();
    Log.i(TAG, "output format changed.\n new format: " + newFormat.toString());
  }

  private void createEncoder() {
    // 创建 a MediaFormat
    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
    // Surface color format requires createInputSurface to be called after configure and before
    // start, which the order below follows.
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
    format.setInteger(MediaFormat.KEY_FRAME_RATE, 25); //FPS
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1); // 1 秒一个 I 帧;

    format.setInteger(MediaFormat.KEY_PROFILE,
        MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
    format.setInteger(MediaFormat.KEY_LEVEL,
        MediaCodecInfo.CodecProfileLevel.AVCLevel3);
    Log.d(TAG, "created video format: " + format);
    try {
      MediaCodecInfo avcCodecInfo = null;
      if (avcCodecInfo != null) {
        codec = MediaCodec.createByCodecName(avcCodecInfo.getName());
      } else {
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
      }
      Log.d(TAG, "name:" + codec);
    } catch (IOException ex) {
      // Leaving codec null makes configure return -1 and encodeFrame return -1.
      ex.printStackTrace();
      codec = null;
      return;
    }
    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    inputSurface = codec.createInputSurface();
    Log.d(TAG, "created input surface: " + inputSurface);

    {
      // Only logs each encoder that lists AVC; it does not affect the codec already created.
      final int kInfoCount = MediaCodecList.getCodecCount();
      for (int iI = 0; iI < kInfoCount; ++iI) {
        //Find out all encoder devices and check if HW encoders are supported.
        MediaCodecInfo capsInfo = MediaCodecList.getCodecInfoAt(iI);
        if (capsInfo.isEncoder()) {
          String[] types = capsInfo.getSupportedTypes();
          for (int iJ = 0; iJ < types.length; ++iJ) {
            if (types[iJ].equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {//encoder's capability
              Log.e("HwInfo", String.format("hw encoder %s types: %s", capsInfo.getName(), types[iJ]));
            }
          }
        }
      }
    }

    codec.start();
  }

  /**
   * Nulling both fields makes repeated calls no-ops and makes encodeFrame return -1 afterward.
   */
  private void releaseEncoder() {
    if (codec != null) {
      codec.stop();
      codec.release();
      codec = null;
    }
    if (inputSurface != null) {
      inputSurface.release();
      inputSurface = null;
    }
  }

  @Override
  public void setListener(VideoEncoderListener l) {
    listener = l;
  }

  @Override
  public int configure(int width, int height, int bitrate) {
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    createEncoder();
    if (codec == null) {
      return -1;
    } else {
      return 0;
    }
  }

  @Override
  public Surface getInputSurface() {
    return inputSurface;
  }

  @Override
  public int encodeFrame(Bitmap frame) {
    synchronized (this) {
      if (codec == null ) {
        return -1;
      }

    int status;
    // Drains with zero timeout: format changes are logged and the loop continues, ready buffers
    // are processed and released, and TRY_AGAIN_LATER or any other negative code such as
    // INFO_OUTPUT_BUFFERS_CHANGED ends the loop.
    while (true) {
      status = codec.dequeueOutputBuffer(bufferInfo, 0);
      if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        logFormatChanged();
      } else if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
        break;
      } else if (status >= 0) {
        processOutputBuffer(status);
        // Safe to release right away because processOutputBuffer copies the bytes out before
        // listeners run.
        codec.releaseOutputBuffer(status, false);
      } else {
        Log.e(TAG, "unknow status !" + status);
        break;
      }
    }
    }
    return 0;
  }

  @Override
  public int encode(byte[] data, int size, int timestamp, int isSync) {
    return 0;
  }

  @Override
  public void stop() {
    synchronized (this) {
      if (codec != null) {
        releaseEncoder();
      }
    }
  }

}
