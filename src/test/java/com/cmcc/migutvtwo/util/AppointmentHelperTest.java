/*
 * Exercises AppointmentHelper's reservation store over a freshly reset database. Adding the same
 * id twice keeps one row, shows a toast and counts a single booking in PreferenceStore, and
 * deleting the row clears isAppointed. A reservation with an empty type is refused with a toast of
 * its own, and deleting an unknown id leaves the other rows in place.
 */
package com.cmcc.migutvtwo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cmcc.migutvtwo.dao.LiveAlert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppointmentHelperTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DbReset.reset();
    }

    private static LiveAlert alert(String id, String type) {
        // The id also fills the sixth field; only the id and the last field, the type, vary
        // between calls.
        return new LiveAlert(id, "1", "2026-12-16", "20:00:00", "新闻联播", id, "CCTV-1,http://127.0.0.1/p.jpg",
                "0", new Date(), type);
    }

    @Test
    public void reservationIsKeptOnceAndCounted() {
        AppointmentHelper.addAppointment(context, alert("3001", "1"));
        // The second add with id 3001 is rejected, so the latest toast is the duplicate notice.
        AppointmentHelper.addAppointment(context, alert("3001", "1"));
        assertEquals("已经预约过了！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppointmentHelper.loadAppointments(context).size());
        assertEquals("20:00:00", AppointmentHelper.loadAppointments(context).get(0).getTime());
        assertTrue(AppointmentHelper.isAppointed(context, "3001"));
        // bookCount is 1, not 2, so the rejected add was not counted.
        assertEquals(1, PreferenceStore.getInstance(context).getInt("bookCount"));

        AppointmentHelper.deleteAppointments(context, Collections.singletonList("3001"));
        assertFalse(AppointmentHelper.isAppointed(context, "3001"));
    }

    @Test
    public void reservationWithoutTypeOrMissingRowChangesNothing() {
        // An empty type is refused with its own toast and stores nothing, so the later count of 1
        // is the 3003 row alone.
        AppointmentHelper.addAppointment(context, alert("3002", ""));
        assertEquals("该节目暂不支持预约", ShadowToast.getTextOfLatestToast());
        AppointmentHelper.addAppointment(context, alert("3003", "1"));
        // Deleting an id with no row changes nothing.
        AppointmentHelper.deleteAppointment(context, "no-such-id");
        assertEquals(1, AppointmentHelper.loadAppointments(context).size());
    }
}
