/*
 * Wraps one native RTMP streamer handle per instance and keeps every registered instance in a
 * static pool so that events raised by native code can be routed back to the matching object. The
 * constructor loads the "rtmp" library once per process, creates the native streamer and registers
 * the instance. connect, the metadata senders and the packet senders pass the stored handle to
 * native methods, and return -1 once the handle is zero. Video packets start the shared
 * millisecond clock used for generated timestamps. close and destroy both remove the instance from
 * the pool, but only destroy frees the native streamer and zeroes the handle.
 */
package com.zendarel.media.live.connector;

import java.util.ArrayList;
import java.util.List;

/**
 * 多实例管理，创建、销毁均不受顺序控制
 */
public class MGRtmpStream {

  //异常 事件
  public static final int STREAMER_EVENT_ON_EXCEPTION = 90001;
  //缓存运行错误 事件
  public static final int STREAMER_EVENT_ON_QUEUEBUSY = 90002;
  private static final String TAG = "MGREC";

  /**
   * Native streamer handle; zero means not created or already destroyed.
   */
  private long streamer_addr = 0;

  /**
   * Monotonic milliseconds of the first video packet since construction or close; zero means the
   * clock has not started yet.
   */
  private long start_mills = 0;
  private int video_sample_count = 0;
  private int audio_sample_count = 0;
  private RtmpEventListener listener = null;

  public interface RtmpEventListener {
    void onEvent(int event, int arg0, int arg1);
  }

  /**
   * 方法声明
   */
  public native long _createStreamerJNI(int gop, int jpeg_coder_type, int reader_type_counter);

  public native int _doConnectJNI(long addr, String url);

  public native int _doSendAACPacketJNI(long addr, byte[] data, int size, int pts);

  public native int _doSendAudioMetaDataJNI(long addr, byte[] data, int size);

  public native int _doSendH264PacketJNI(long addr, byte[] data, int size, int type, int pts);

  public native int _doSendVideoMetaDataJNI(long addr, byte[] sps, int nSPS, byte[] pps, int nPPS,
      int width, int height);

  public native void _destroyStreamerJNI(long addr);

  public native void _doCloseJNI(long addr);

  /**
   * Shared by all instances and read and written only under the class lock, so the load is
   * attempted at most once per process; the flag is set after the attempt whether or not it threw.
   */
  private static boolean _libraryLoaded = false;

  public MGRtmpStream(int gop, int jpeg_coder_type, int reader_type_counter) {
    //加载库
    synchronized (MGRtmpStream.class) {
      if (!_libraryLoaded) {
        try {
          System.loadLibrary("rtmp");
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        _libraryLoaded = true;
      }
    }

    // The pool registration below happens even if this returns zero; such an instance still
    // answers every send with -1.
    streamer_addr =
        _createStreamerJNI(gop, jpeg_coder_type, reader_type_counter);

    // The pool is a static list shared with postEventFromNative, so every access locks on it.
    synchronized (_streamPool) {
      _streamPool.add(this);
    }

    start_mills = 0;
    video_sample_count = 0;
    audio_sample_count = 0;
  }

  public void addVideoSamples() {
    video_sample_count++;
  }

  public void addAudioSamples(int delta) {
    audio_sample_count += delta;
  }

  public void setRtmpEventListener(RtmpEventListener t) {
    listener = t;
  }

  public int currentVideoPTS() {
    // Elapsed milliseconds since start_mills, truncated to int; for example, a start of 5000 and a
    // current time of 5040 give a PTS of 40.
    long now_mills = System.nanoTime() / 1000000;
    return (int) (now_mills - start_mills);
  }

  public int currentAudioPTS() {
    long now = System.nanoTime() / 1000000;
    return (int) (now - start_mills);
  }

  public int connect(String url) {
    if (streamer_addr == 0 || url == null) {
      return -1;
    }
    return _doConnectJNI(streamer_addr, url);
  }

  /**
   * Resetting start_mills makes the next video packet restart timestamps at 0; the native handle
   * stays valid, so destroy is still needed to free it.
   */
  public void close() {
    if (streamer_addr != 0) {
      start_mills = 0;

      _doCloseJNI(streamer_addr);

      synchronized (_streamPool) {
        _streamPool.remove(this);
      }
    }
  }

  public void destroy() {
    // Removing from the pool again after close has no effect, because List.remove simply returns
    // false.
    if (streamer_addr > 0) {
      _destroyStreamerJNI(streamer_addr);
    }
    streamer_addr = 0;
    synchronized (_streamPool)
    {
      _streamPool.remove(this);
    }
  }

  /**
   * video编码结果处理
   **/
  public int sendH264Packet(byte[] data, int offset, int size, int pts) {
    if (streamer_addr == 0) {
      return -1;
    }
    if (start_mills == 0) {
      start_mills = System.nanoTime() / 1000000;
    }
    // A negative pts asks for a clock-based timestamp, and only this path counts the packet in
    // video_sample_count.
    if (pts < 0) {
      pts = currentVideoPTS();
      addVideoSamples();
    }
    return _doSendH264PacketJNI(streamer_addr, data, offset, size, pts);
  }

  /**
   * audio编码结果处理
   **/
  public int sendAACPacketJNI(byte[] data, int size, int pts) {
    if (streamer_addr == 0) {
      return -1;
    } else if (video_sample_count == 0) {
      return 0;
    }

    if (pts < 0) {
      pts = currentAudioPTS();
    }

    return _doSendAACPacketJNI(streamer_addr, data, size, pts);
  }


  public int sendAudioMetaDataJNI(byte[] configBuf, int lenConfigBuf) {
    if (streamer_addr == 0) {
      return -1;
    }

    return _doSendAudioMetaDataJNI(streamer_addr, configBuf, lenConfigBuf);
  }

  public int sendVideoMetaData(byte[] sps, int nSPS, byte[] pps, int nPPS, int width, int height) {
    if (streamer_addr == 0) {
      return -1;
    }

    return _doSendVideoMetaDataJNI(streamer_addr, sps, nSPS, pps, nPPS, width, height);
  }


  public int getVideoSampleCount() {
    return video_sample_count;
  }

  /**
   * 通过instance（native对象地址）在 _streamPool 中找到对应对象，
   * 然后通过RtmpEventListener回调
   */
  private static void postEventFromNative(long instance, int event, int arg0, int arg1) {
    // Linear scan by native handle; every pool entry whose handle matches receives the event on
    // the calling native thread.
    synchronized (_streamPool)//_streamPool static可管理多实例
    {
      for (int i = 0; i < _streamPool.size(); i++) {
        MGRtmpStream strmr = (MGRtmpStream) _streamPool.get(i);
        if (strmr.getNativeInstance() == instance) {
          strmr.onEventFromNative(event, arg0, arg1);
        }
      }
    }
  }

  public void onEventFromNative(int event, int arg0, int arg1) {
    if (listener != null) {
      listener.onEvent(event, arg0, arg1);
    }
  }

  private static List _streamPool = new ArrayList();

  public long getNativeInstance() {
    return streamer_addr;
  }
}
