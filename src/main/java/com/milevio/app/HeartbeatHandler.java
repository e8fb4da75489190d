/*
 * Heartbeat handler. Each message logs a line and queues the next heartbeat 60 seconds later. It
 * then asks ReportUploader to resend cached data and has DeviceReporter upload.
 */
package com.milevio.app;

import android.os.Handler;
import android.os.Message;

import com.c.a.manager.DeviceReporter;
import com.c.a.manager.Logger;
import com.report.upload.ReportUploader;

final class HeartbeatHandler extends Handler {
    HeartbeatHandler(BaseApplication application) {
      this.app = application;
    }
    final BaseApplication app;

    @Override
    public final void handleMessage(Message msg) {
      Logger.log("定时上报  60 s ");
      // Checking hasMessages first keeps at most one heartbeat pending at a time.
      if (!app.heartbeatHandler.hasMessages(app.heartbeatWhat)) {
        app.heartbeatHandler.sendEmptyMessageDelayed(app.heartbeatWhat,
            60000L);
      }
      // A failure in the resend is only printed, so the device upload below still runs.
      try {
        ReportUploader.getInstance().resendCachedData();
      } catch (Exception e) {

        e.printStackTrace();
      }
      DeviceReporter.getInstance(AppContextHolder.getAppContext()).upload(true,
          false);
      
    }

  }
