package com.cmcc.migutvtwo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.DanmakuPresenter;
import com.cmcc.migutvtwo.util.DanmakuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The detail player's danmaku list against the stand-in (the EPG's reservations: PlayDetailActivityTest). */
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
