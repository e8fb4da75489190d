package com.cmcc.migutvtwo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.presenter.DanmakuPresenter;
import com.cmcc.migutvtwo.presenter.DetailMenuPresenter;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.DanmakuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The detail player's programme list (EPG with reservations) and danmaku list against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        // the application built its URLs before the server set the host when this class runs first
        UrlConfig.refreshUrls();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void epgFromTheMenuAndTheReserveButtonKeepsAReservation() throws Exception {
        ProgramInfo channel = new ProgramInfo();
        channel.setDashUrl("tv1");
        channel.setMp4Url("3");
        DetailProgramFragment fragment = show(DetailProgramFragment.newInstance(channel));
        new DetailMenuPresenter(fragment).loadDetailMenu("tv1");
        final ListView[] epg = new ListView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                epg[0] = (ListView) activity.findViewById(android.R.id.list);
                return epg[0] != null && epg[0].getAdapter() != null && epg[0].getAdapter().getCount() == 4;
            }
        });
        epg[0].measure(0, 0);
        epg[0].layout(0, 0, 1000, 2000);
        View upcoming = epg[0].getAdapter().getView(2, null, epg[0]);
        assertEquals("今日说法", ((TextView) upcoming.findViewById(R.id.msg)).getText().toString());
        CheckBox reserve = (CheckBox) upcoming.findViewById(R.id.checkbox);
        assertFalse(reserve.isChecked());
        long before = GreenDaoHelper.getInstance(activity).getLiveAlertDao().queryBuilder().count();

        upcoming.findViewById(R.id.epg_item_layout).performClick();
        assertTrue(reserve.isChecked());
        assertEquals(before + 1, GreenDaoHelper.getInstance(activity).getLiveAlertDao().queryBuilder().count());
        upcoming.findViewById(R.id.epg_item_layout).performClick();
        assertFalse("a second tap cancels it", reserve.isChecked());
        assertEquals(before, GreenDaoHelper.getInstance(activity).getLiveAlertDao().queryBuilder().count());
    }

    @Test
    public void aSentDanmakuReachesTheStandInAndShowsInTheList() throws Exception {
        final DanmakuCommentFragment fragment = show(DanmakuCommentFragment.newInstance());
        new DanmakuPresenter(activity, fragment).sendDanmaku("u8", "小明", "tv1", "tv1", "你好", "0", "", false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "弹幕发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        DanmakuUtils.queryDanmaku(activity, "tv1", "tv1", "0", "", false, false, "13");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_danmaku_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("小明:你好", ((TextView) row.itemView.findViewById(R.id.tv_danmaku_comment)).getText().toString());
    }
}
