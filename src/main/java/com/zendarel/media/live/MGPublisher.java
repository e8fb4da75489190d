/*
 * Public entry point of the live publisher: it keeps a PublishSettings and a PublishWorker, lets
 * callers fill the settings through setParam or the setters, and startPublish hands URL, size and
 * bitrate to the worker, which connects and then starts encoding. Frames enter through putBitmap,
 * putYUVData or updateSurfaceTexture until stopPublish. The worker reads the callback and the EGL
 * share context from getInstance(), so both must be set on the singleton, and the context must be
 * set before startPublish.
 */
package com.zendarel.media.live;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import java.nio.FloatBuffer;

public class MGPublisher {
	private static final float _MG_CLOUD_VERSION = 1.1f;
	private PublishSettings setting;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MGPublisher _pubInstance = null;
    private PublishWorker worker;
    private MGPubCallback mCallback;
    private EGLContext mShareContext;

    /**
     * Each instance gets its own settings and worker, but any worker still reads the callback and
     * share context from getInstance(), not from this object.
     */
    public MGPublisher() {
    	setting = new PublishSettings();
    	worker = new PublishWorker();
    }

    public static MGPublisher getInstance() {
        if (_pubInstance == null) {
            synchronized (MGPublisher.class) {
                if (_pubInstance == null) {
                    _pubInstance = new MGPublisher();
                }
            }
        }
        return _pubInstance;
    }

    /**
     * 获取SDK版本号
    **/
    public static float getSDKVersion() {
        return _MG_CLOUD_VERSION;
    }

    public MGPubCallback getCallback() {
		return mCallback;
	}

	/**
     * 获取当前网络延时（发送端测量）
     * @return 网络延时
     */
    public int getCurrentNetworkDelay() {
    	// The worker's delay is the current video PTS minus the PTS stored on the last queue-busy
    	// event, or 0 while none is stored.
    	if (worker != null) {
    		return worker.getNetworkDelay();
    	}
    	return 0;
    }

    /**
     * 获取当前系统OpenGl的EGLContext
     */
    public EGLContext getCurrentShareContext() {
		return mShareContext;
	}

	/**
     * 获取当前推流参数
     */
	public PublishSettings getSetting() {
		return setting;
	}

    /**
     * 当前音频是否为静音
	 */
    public boolean isAudioMute() {
    	return setting.isMute();
    }

    /**
     * 当前视频码率是否超限
     * @return true代表视频码率过高，false 正常
     */
    public boolean isVBitrateOverflow() {
    	if (worker != null) {
    		// The worker returns true until its first bitrate window closes, so an overflow is
    		// reported before any video has been counted.
    		return worker.isBitrateOverflow();
    	}
    	return true;
    }

    /**
     * 推送Bitmap数据
     * @param bmp  RGBA格式数据
     * @return  错误码  0：success other:失败
     */
    public int putBitmap(Bitmap bmp) {
    	// Returns -1 unless the worker is publishing.
    	return worker.putBitmap(bmp);
    }

    /**
     * 推送异步的YUV数据
     * @param dat YUV数据
     * @param sz YUV数据长度
     * @param width YUV数据宽度
     * @param height YUV数据高度
     * @return 错误码  0：success other:失败
     */
    public int putYUVData(byte[] dat, int sz, int width, int height) {
    	return worker.putYUVData(dat, sz, width, height);
    }

    /**
     * 设置音频静音
     * @param mute
	 */
    public void setAudioMute(boolean mute) {
    	setting.setMute(mute);
    }

    /**
     * 设置推流事件回调
     * @param cb 回调
     */
    public void setCallback(MGPubCallback cb) {
		mCallback = cb;
	}

    public void setCodecType(int code) {
    	setting.setCodec(code);
    }

    public void setCurrentShareContext(EGLContext context) {
		mShareContext = context;
	}

    /**
     * 设置推流参数
     * @param key 参数名
     * @param value 参数值
     */
    public int setParam(int key, String value) {
    	// A null or empty value is rejected with -2 before the key is looked at.
    	if (value == null || value.length() == 0) {
    		return MGRes.RESULT_ERR_PARAM_NG;
    	}

    	int result = MGRes.RESULT_OK;
    	// A number that fails to parse is swallowed and result stays RESULT_OK, so
    	// setParam(MGPUB_KEY_VIDEO_WIDTH, "abc") returns 0 and keeps the old width; an unknown key
    	// returns -2.
    	try {
			switch (key) {
			case MGPUB_KEY_SERVER_URL:
				setting.setUrl(value);
				break;
			case MGPUB_KEY_VIDEO_WIDTH:
				setting.setWidth(Integer.parseInt(value));
				break;
			case MGPUB_KEY_VIDEO_HEIGHT:
				setting.setHeight(Integer.parseInt(value));
				break;
			case MGPUB_KEY_VIDEO_BITRATE:
				setting.setBitrate(Integer.parseInt(value));
				break;
			default:
				result = MGRes.RESULT_ERR_PARAM_NG;
				break;
			}
		} catch (Exception e) {
			// 参数无法解析时忽略，保持原值
		}
    	return result;
    }

    /**
     * 开始推流，必须先设置推流参数。
     * @return 错误码  0：success other:失败
     */
    public int startPublish() {
   	 // The URL must be set first. The call returns -1 when the worker is not idle, -9001 when the
   	 // connect fails, -2 when the video encoder rejects the size or bitrate, and 0 once
   	 // publishing.
   	 return worker.startPublish(setting.getUrl(), setting.getWidth(), setting.getHeight(), setting.getBitrate());
    }

    /**
     * 停止推流
     */
    public void stopPublish() {
   	 // Does nothing unless publishing.
   	 worker.stopPublish();
    }

    /**
     * 更新当前系统的EGLContext
     * @param context 当前系统的EGLContext
     */
    public void updateSharedContext(EGLContext context) {
    	 // Reaches the video recorder only while publishing; mShareContext is not changed.
    	 worker.updateSharedContext(context);
    }

    /**
     * 推送ST格式的视频数据
     * @param surface 原始ST数据
     * @param texture openGL纹理ID
     * @param shape vertice
     * @param texture_coord 纹理矩阵
     */
    public void updateSurfaceTexture(SurfaceTexture surface, int texture, FloatBuffer shape, FloatBuffer texture_coord) {
    	 // Ignored while not publishing.
    	 worker.updateSurfaceTexture(surface, texture, shape, texture_coord);
    }

    /**
     * Keys accepted by setParam; any other key returns -2.
     */
    public final static int MGPUB_KEY_SERVER_URL = 0x01001;
    public final static int MGPUB_KEY_VIDEO_WIDTH = 0x01002;
    public final static int MGPUB_KEY_VIDEO_HEIGHT = 0x01003;
    public final static int MGPUB_KEY_VIDEO_BITRATE = 0x01004;
    /**
     * Values for setCodecType.
     */
    public final static int MGPUB_CODEC_AUTO = 0;
    public final static int MGPUB_CODEC_SW = 1;
    public final static int MGPUB_CODEC_HW = 2;
}
