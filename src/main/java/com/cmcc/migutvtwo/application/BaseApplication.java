/*
 * Reports the channel id and device MD5 id to the base class as app id and key, and installs
 * MultiDex when the context is attached.
 */
package com.cmcc.migutvtwo.application;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.cmcc.migutvtwo.util.StatisticsUtil;

public class BaseApplication extends com.milevio.app.BaseApplication{

    @Override
    public String getAppId() {
        return StatisticsUtil.getChannelId(this);
    }

    @Override
    public String getAppKey() {
        return StatisticsUtil.getDeviceMd5Id(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after super, which sets the base context MultiDex reads.
        MultiDex.install(this);
    }

}
