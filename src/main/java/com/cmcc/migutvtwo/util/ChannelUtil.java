/*
 * Reads a channel code from the name of a marker entry inside the installed APK.
 * readChannelFromApk scans the package's zip entries for the first name under the channel prefix,
 * and the two public methods split that name on underscores and keep different segments. Both
 * return fixed placeholder strings when reading fails or no usable entry exists.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.orhanobut.logger.Logger;

/**
 * 获取不同渠道号
 *
 */
public class ChannelUtil {
    /**
     * Returns the third underscore-separated segment of the marker entry name; for
     * "META-INF/cztchannel_a_b" the split gives three parts and the result is "b". With no marker
     * entry the name is "", which splits into one part, so "NotSetChannel" is returned.
     */
    public static String getChannelFromApk(Context context) {
        String channel = "NotSetChannel";
        String results = readChannelFromApk(context);
        if ("error".equals(results)) {
            //渠道号 读取失败
            channel = "GetChannelFailed";
        } else {
            //按 "_" 拆分条目名，取第三段
            String[] s = results.split("_");
            if (s != null && s.length > 2)
                channel = s[2];

            Log.d("ChannelUtil", "getChannelFromApk --> channel = " + channel);
        }
        return channel;
    }

    /**
     * Same lookup as getChannelFromApk but keeps the second segment, so "META-INF/cztchannel_a_b"
     * yields "a"; the name still needs at least three segments, otherwise "NotSetChannel" is
     * returned.
     */
    public static String getCdmpChannelFromApk(Context context) {
        String channelCdmp = "NotSetChannel";
        String results = readChannelFromApk(context);
        if ("error".equals(results)) {
            //渠道号 读取失败
            channelCdmp = "GetChannelFailed";
        } else {
            //按 "_" 拆分条目名，取第二段
            String[] s = results.split("_");
            if (s != null && s.length > 2)
                channelCdmp = s[1];

            Log.d("ChannelUtil", "getCdmpChannelFromApk --> channel = " + channelCdmp);
        }
        return channelCdmp;
    }

    /**
     * 通过读取APK文件的来获取Channel
     */
    private static String readChannelFromApk(Context context) {
        //未找到渠道条目时为空串
        String results = "";
        //获取apk包的信息

        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        //渠道条目放在 META-INF/ 下
        String key = "META-INF/cztchannel_";
        ZipFile zipfile = null;
        try {
            //涉及到IO操作，需要抓异常
            zipfile = new ZipFile(sourceDir);
            // Entries are scanned in zip order and the first match wins, so with several marker
            // entries only the earliest one counts.
            Enumeration entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    results = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            Logger.e(e, e.getMessage());
            // Both public methods test for this sentinel to report "GetChannelFailed".
            results = "error";
        } finally {
            // Runs on success and on failure so the APK file handle is released either way;
            // zipfile is still null if the constructor itself threw.
            if (zipfile != null) {
                try {
                    zipfile.close();
                    zipfile = null;
                    System.gc();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return results;
    }
}
