// Stand-in for ShareSDK's entry point: one Platform object per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context appContext;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized void initSDK(Context context) {
        appContext = context.getApplicationContext();
        if (platforms.isEmpty()) {
            for (Platform p : new Platform[]{new SinaWeibo(), new QQ(), new QZone(), new Wechat(), new WechatMoments()}) {
                platforms.put(p.getName(), p);
            }
        }
    }

    /** Null for a name no platform has, or before initSDK. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform != null) {
            platform.context = appContext;
        }
        return platform;
    }

    /** The context form starts the SDK with that context when no one has yet. */
    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }
}
