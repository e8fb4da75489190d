/*
 * Robolectric tests of live-programme reservations as they pass through collection screens, the
 * booking list, the alarm service and the notification. Each reservation is written through
 * AppointmentHelper, and each test reads AppointmentHelper's stored list back to check it. The two
 * private helpers run AlarmReceiver twice: once to schedule the alarm for the stored reservation,
 * then again from that alarm's saved intent to raise the notification. The other two tests call
 * the adapter and grid click handlers directly, with no activity.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.bean.LiveShowCollectionItem;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.adapter.LiveShowAdapter2;
import com.cmcc.migutvtwo.ui.widget.LiveShowCollectionView;
import com.cmcc.migutvtwo.util.AlarmReceiver;
import com.cmcc.migutvtwo.util.AppointmentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        // Each test starts after ListsFixture.reset() and uses the Robolectric application as its
        // context for storage and system services.
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the alarm service as MainActivity does and returns the alarm it sets. */
    private ShadowAlarmManager.ScheduledAlarm startAlarmService() {
        // startCommand(0, 1) passes no flags and start id 1; the second start in fire uses id 2,
        // so the two runs count as separate starts.
        Robolectric.buildService(AlarmReceiver.class, new Intent(context, AlarmReceiver.class)).create().startCommand(0, 1);
        // The alarm the service has just set is returned, so the caller can compare its trigger
        // time with the stored reservation.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /** Lets the alarm go off: its intent starts the service again. */
    private NotificationManager fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // A new service instance is built from the PendingIntent's saved intent, so it receives
        // exactly what the alarm would deliver.
        Robolectric.buildService(AlarmReceiver.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 2);
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void programmeReservedFromItsCollectionIsListedAndItsAlarmRaisesTheNotification() throws Exception {
        Intent open = new Intent(context, LiveShowCollectionNewActivity.class).putExtra("collecationId", 7);
        // setup() takes the activity through create, start and resume before its list is polled.
        LiveShowCollectionNewActivity collection = Robolectric.buildActivity(LiveShowCollectionNewActivity.class, open).setup().get();
        final RecyclerView cards = (RecyclerView) collection.findViewById(R.id.list);
        // The card list fills after setup returns, so the test polls until it holds at least two
        // items instead of asserting at once.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return cards.getAdapter().getItemCount() > 1;
            }
        });
        assertEquals("开幕式", ListsFixture.texts(cards, R.id.live_title).get(0));
        ((ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
        // the banner's countdown ticks while the screen is open and stops once it is left
        Handler tick = ReflectionHelpers.getStaticField(LiveShowAdapter2.class, "handler");
        // The handler is a static field of LiveShowAdapter2, so its queue outlives the activity;
        // what == 1 marks a pending countdown tick.
        assertTrue(tick.hasMessages(1));
        collection.finish();
        // Advancing the main looper two seconds lets any tick that was still due run or be dropped
        // before the queue is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(tick.hasMessages(1));

        // The booking screen is opened from the intent that ListsFixture.tapOnMinePage returns for
        // the mine page's booking entry.
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class,
                ListsFixture.tapOnMinePage(R.id.rl_center_booking)).setup().get();
        RecyclerView list = (RecyclerView) booking.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("开幕式"), ListsFixture.texts(list, R.id.tv_live_alert_title));
        // The time reads as month-day, two spaces, then hour:minute, for example "12-16  20:00".
        assertTrue(ListsFixture.texts(list, R.id.tv_live_alert_time).get(0).matches("\\d\\d-\\d\\d  \\d\\d:\\d\\d"));
        // a tap compares that time with now: the programme opens, or the row says it has not started
        Touch.tap(list.getChildAt(0).findViewById(R.id.layout_));
        // Either outcome passes, because which one happens depends on the wall clock at the moment
        // of the tap.
        assertTrue(shadowOf(booking).getNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        assertEquals(Arrays.asList("现场"), ListsFixture.texts(list, R.id.tv_live_alert_channel));
        assertEquals(View.GONE, booking.findViewById(R.id.empty_layout).getVisibility());

        // The first stored reservation is the one just made from the collection card.
        LiveAlert alert = AppointmentHelper.loadAppointments(context).get(0);
        ShadowAlarmManager.ScheduledAlarm alarm = startAlarmService();
        // The alarm is set for the reservation's alert time, in epoch milliseconds.
        assertEquals(alert.getAlert_time().getTime(), alarm.triggerAtTime);
        Notification shown = shadowOf(fire(alarm)).getAllNotifications().get(0);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("开幕式"));
    }

    @Test
    public void cardWithUnreadableStartTimeLeavesOtherReservationsStored() throws Exception {
        // A second reservation with readable date and time fields is stored first, so the counts
        // below show whether the failed toggle disturbed it.
        AppointmentHelper.addAppointment(context, new LiveAlert("3001", "1", "20261216", "20:00", "新闻联播", "3001",
                "CCTV-1,", "1", new Date(), "1"));
        LiveShowCollectionItem item = new LiveShowCollectionItem();
        item.setTitle("开幕式");
        item.setStatus("1");
        // The start time is free text, neither a number nor a date.
        item.setStartTime("今晚八点");
        LiveShowAdapter2 adapter = new LiveShowAdapter2(context, 0);
        adapter.setItems(Collections.singletonList(item));
        // A plain FrameLayout is enough as the parent, and the row is bound directly without a
        // RecyclerView around it.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(1, AppointmentHelper.loadAppointments(context).size());
        // a tap toggles the card's reservation, which fails on the same start time
        ((ViewGroup) row.itemView).getChildAt(0).performClick();
        // The count is still 1, so the failed toggle neither added the card's reservation nor
        // removed the one already stored.
        assertEquals(1, AppointmentHelper.loadAppointments(context).size());
    }

    /** A grid cell of a collection that is yet to start reserves its programme, and a second tap takes it back. */
    @Test
    public void tappingAnUpcomingGridCellTogglesItsReservation() throws Exception {
        LiveProgramItem.LiveShowListEntity.CollectionListEntity entity = new LiveProgramItem.LiveShowListEntity.CollectionListEntity();
        entity.setStatus("1");
        entity.setContid("5001");
        entity.setId("9");
        entity.setTitle("开幕式");
        // The start time is epoch milliseconds one hour ahead (3600000 ms = 60 minutes), so the
        // collection is still to start.
        entity.setStartTime(String.valueOf(System.currentTimeMillis() + 3600000));
        FrameLayout cell = new FrameLayout(context);
        // The click handler receives a cell that carries the entity as its tag and contains an
        // ImageView with the reservation id.
        cell.setTag(entity);
        ImageView reservation = new ImageView(context);
        reservation.setId(R.id.live_play_reservation);
        cell.addView(reservation);
        LiveShowCollectionView grid = new LiveShowCollectionView(context);
        grid.onClick(cell);
        assertEquals("开幕式", AppointmentHelper.loadAppointments(context).get(0).getTitle());
        // A second click on the same cell removes the reservation, leaving none stored.
        grid.onClick(cell);
        assertEquals(0, AppointmentHelper.loadAppointments(context).size());
    }
}
