/*
 * Publisher return codes: 0 is success and negatives are failures; -9001 means the RTMP connect
 * returned a negative result.
 */
package com.zendarel.media.live;

public class MGRes {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERR_UNKNOW = -1;
	public static final int RESULT_ERR_PARAM_NG = -2;
	public static final int RESULT_ERR_LOST_SERVER = -9001;
}
