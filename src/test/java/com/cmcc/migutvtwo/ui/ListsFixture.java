package com.cmcc.migutvtwo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment2;
import com.cmcc.migutvtwo.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Shared steps of the lists' screen tests: a fresh database, the stand-in server, list rows. */
final class ListsFixture {

    static void reset() throws Exception {
        StubServer.start();
        // The application built its URLs before the stand-in server set the host.
        UrlConfig.refreshUrls();
        set(GreenDaoHelper.class, "instance", null);
        set(UserAccountManager.class, "mInstance", null);
        PreferenceStore.instance = null;
        // the bean records that earlier tests' changes left at the stand-in (the bill page shows 10 a page)
        stubserver.GiftEndpoints.records.clear();
        // ButterKnife's click guard is one static flag, re-opened by a message that an earlier
        // test's looper may have dropped.
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Opens the main screen's mine page in a host of its own, taps one of its rows and returns what it starts. */
    static Intent tapOnMinePage(int id) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PersonCenterFragment2()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(host.findViewById(id));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the list out and returns the text of the given view id in each row shown. */
    static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Idles the main looper until the condition holds (background Retrofit callbacks), 5 s at most. */
    static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    interface Condition {
        boolean met();
    }
}
