/*
 * Checks AlarmReceiver, a service that turns stored reservations into alarms and raises a
 * notification when an alarm's intent comes back to it. Each test resets the database singleton
 * and inserts LiveAlert rows through the DAO. It then starts the service with Robolectric and
 * inspects the shadow alarm and notification managers. An alarm's PendingIntent is unwrapped to
 * its saved intent and fed back to the service, which plays the alarm firing.
 */
package com.cmcc.migutvtwo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private Context context;
    private LiveAlertDao alerts;

    @Before
    public void setUp() throws Exception {
        // The reset must come before getLiveAlertDao, or the DAO would come from the singleton a
        // previous test used.
        DbReset.reset();
        context = RuntimeEnvironment.getApplication();
        alerts = GreenDaoHelper.getInstance(context).getLiveAlertDao();
    }

    private static LiveAlert reservation(String id, String date, String title) {
        // The alert time comes from AlarmReceiver.toAlertTime(date, "20:00"), the same call the
        // test uses for its expected trigger time.
        return new LiveAlert(id, "", date, "20:00", title, "9001", "", "", AlarmReceiver.toAlertTime(date, "20:00"), "1");
    }

    /** Starts the service as MainActivity does (no extra), or as an alarm does (its saved intent). */
    private void start(Intent intent) {
        // create, then startCommand with flags 0 and start id 1, runs onStartCommand once.
        Robolectric.buildService(AlarmReceiver.class, intent).create().startCommand(0, 1);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void comingReservationGetsAnAlarmThatRaisesItsNotification() {
        alerts.insert(reservation("a1", "20300101", "晚会"));
        // The 2000 reservation is already past, so only the 2030 one may get an alarm.
        alerts.insert(reservation("a0", "20000101", "旧节目"));
        start(new Intent(context, AlarmReceiver.class));

        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmReceiver.toAlertTime("20300101", "20:00").getTime(), alarm.triggerAtTime);

        // Delivering the alarm's saved intent to the service must post a notification whose text
        // names the reserved title.
        start(shadowOf(alarm.operation).getSavedIntent());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("晚会"));
    }

    @Test
    public void alarmOfAReservationDeletedMeanwhileRaisesNothing() {
        alerts.insert(reservation("a1", "20300101", "晚会"));
        // refreshAlarms schedules the alarm, and deleting the row afterwards leaves an alarm whose
        // reservation is gone; delivering it must post nothing.
        AlarmReceiver.refreshAlarms(context);
        alerts.deleteByKey("a1");

        start(shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent());
        assertEquals(0, shadowOf(notifications()).size());
    }
}
