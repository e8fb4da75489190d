package com.nordetra.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.c.a.manager.DeviceReporter;
import com.c.a.manager.Logger;
import com.report.upload.ReportUploader;

public class RepeatBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("nordetra.report.broadcast")) {
			Logger.log("RepeatBroadcast ==>> onReceive: " + System.currentTimeMillis());
			scheduleRepeatAlarm(intent.getIntExtra("repeat", 1 * 60), context);
			
			
			try {
				// A failed resend is swallowed, so the upload below still runs.
				ReportUploader.getInstance().resendCachedData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			DeviceReporter.getInstance(context).upload(true,false);
			
		}
	}

	/**
	 * Schedules the next report broadcast after the given number of seconds.
	 */
	private static void scheduleRepeatAlarm(int time, Context context) {
		// This uses the same component, action and request code as the alarm in NordetraStatistics,
		// so either call replaces the other's pending alarm.
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, RepeatBroadcast.class);
		intent.setAction("nordetra.report.broadcast");
		intent.putExtra("repeat", time);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
				intent, 0);
		// time * 1000 is int arithmetic, so time must stay below 2147484 seconds.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + time * 1000, pendingIntent);

	}
	
	
}
