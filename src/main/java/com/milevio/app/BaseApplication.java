/*
 * Base application that stores itself as the static instance, registers an activity lifecycle
 * callback on API 14 and above, and starts AppStatistics. It also schedules the first heartbeat 60
 * seconds out. Subclasses supply the app id and key. HeartbeatHandler reads heartbeatHandler and
 * heartbeatWhat to keep rescheduling.
 */
package com.milevio.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.nordetra.util.MySdkActivityLifecycleCallbacks;
import com.milevio.manager.AppStatistics;

public abstract class BaseApplication extends Application {
  private static BaseApplication instance;

  abstract public String getAppId();
  abstract public String getAppKey();
  
  public static BaseApplication getInstance() {
    return instance;
  }
  int heartbeatWhat = 0;

  Handler heartbeatHandler = new HeartbeatHandler(this);

  @Override
  @SuppressLint("NewApi")
  public void onCreate() {
    super.onCreate();
    // Assigned before the heartbeat is scheduled, so AppContextHolder works by the time the first
    // heartbeat runs.
    instance = this;
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // 4.0 以上自动监听生命周期
      registerActivityLifecycleCallbacks(new MySdkActivityLifecycleCallbacks());
    }
    heartbeatHandler.sendEmptyMessageDelayed(heartbeatWhat, 60000L);
    AppStatistics.start();
  }

}
