/*
 * Receives publisher state as one EVENT_CODE value plus a delay; the shown callers pass
 * getNetworkDelay() with EVENT_MONITOR_NETWORK and 0 with every other event.
 */
package com.zendarel.media.live;

public interface MGPubCallback {
	class EVENT_CODE {
		public static final int EVENT_CONNECTED = 1000; // rtmp连接成功
		public static final int EVENT_CODEC_FAILED = 9201;  // 编码库打开失败
		public static final int EVENT_CONNECT_FAILED = 9100; // rtmp连接失败
		public static final int EVENT_DISCONNECTED = 9101; // rtmp连接断开，需要重新连接
		public static final int EVENT_MONITOR_NETWORK = 3001; // 网络监测用，一般无任何影响。
		public static final int EVENT_UNKNOWN = 9999;
	}
    public void stateNotify(int code, int delay);
}
