/*
 * A service whose start intent chooses between two jobs. Without an alert id, it reads every
 * stored reservation and schedules a wakeup alarm for each one still ahead. With an id, it looks
 * that reservation up and posts a notification for it. Either way, it stops itself when done.
 */
package com.cmcc.migutvtwo.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播预约提醒. Started as a service (MainActivity) it sets one alarm for each stored reservation
 * still to come; each alarm starts it again with the reservation's id and it raises that
 * programme's notification, unless the reservation was deleted meanwhile.
 */
public class AlarmReceiver extends Service {

    /**
     * The extra naming the reservation. When it is absent, every alarm is rescheduled.
     */
    static final String EXTRA_ALERT_ID = "alert_id";

    /** Date "yyyyMMdd" and time "HH:mm", as the reservation rows store them. */
    public static Date toAlertTime(String date, String time) {
        // The date and time are joined and parsed as one string. Text that does not match gives
        // null, and refreshAlarms skips such reservations.
        try {
            return new SimpleDateFormat("yyyyMMddHH:mm").parse(date + time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Uses the id's hash as the request code together with FLAG_UPDATE_CURRENT, so running again
     * resets each reservation's alarm rather than adding a second one. Reservations already past,
     * or without a time, are skipped.
     */
    public static void refreshAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        for (LiveAlert alert : GreenDaoHelper.getInstance(context).getLiveAlertDao().loadAll()) {
            if (alert.getAlert_time() != null && alert.getAlert_time().getTime() > now) {
                Intent intent = new Intent(context, AlarmReceiver.class).putExtra(EXTRA_ALERT_ID, alert.getId());
                alarmManager.set(AlarmManager.RTC_WAKEUP, alert.getAlert_time().getTime(),
                        PendingIntent.getService(context, alert.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system can deliver a null intent, which is treated like a start without
        // an id.
        String id = intent == null ? null : intent.getStringExtra(EXTRA_ALERT_ID);
        if (id == null) {
            refreshAlarms(this);
        } else {
            // The reservation is looked up again at alarm time, so one deleted since scheduling
            // gives null and no notification.
            LiveAlert alert = GreenDaoHelper.getInstance(this).getLiveAlertDao().load(id);
            if (alert != null) {
                // Tapping the notification opens the app's launch activity.
                PendingIntent open = PendingIntent.getActivity(this, 0,
                        getPackageManager().getLaunchIntentForPackage(getPackageName()), 0);
                // The notification id is the reservation id's hash, so a repeat for the same
                // reservation replaces its earlier notice.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(android.R.drawable.ic_popup_reminder)
                        .setContentTitle("直播提醒")
                        .setContentText(alert.getTitle() + " " + alert.getTime() + " 开始")
                        .setContentIntent(open)
                        .setAutoCancel(true);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id.hashCode(), builder.build());
            }
        }
        // Stops only if no later start is pending. START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
