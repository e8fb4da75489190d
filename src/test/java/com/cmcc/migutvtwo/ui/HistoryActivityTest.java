/*
 * Saves one watched programme through HistoryUtils and a 45000 resume position for the same id in
 * the PlayMemory table, then opens the history screen with the intent the mine page's footprint
 * row starts. It checks the row's texts, and then that tapping the row starts PlayDetailActivity
 * with a ProgramInfo whose id still finds that 45000 position. setUp resets the shared fixtures so
 * that earlier tests' state does not leak in.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.PlayMemory;
import com.cmcc.migutvtwo.dao.PlayMemoryDao;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.HistoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
    }

    @Test
    public void watchedProgrammeShowsAndReopensWhereItsResumePositionIsKept() {
        ProgramInfo info = new ProgramInfo();
        // dashUrl carries the id "1001", which the PlayMemory row is keyed on; resolution and
        // previewUrl are the texts asserted below as the row's title and show_time.
        info.setDashUrl("1001");
        info.setPreviewUrl("新闻联播");
        info.setResolution("CCTV-1");
        info.setMp4Url("1");
        HistoryUtils.saveHistory(RuntimeEnvironment.getApplication(), info);
        GreenDaoHelper.getInstance(RuntimeEnvironment.getApplication()).getPlayMemoryDao()
                .insert(new PlayMemory("1001", 45000));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                ListsFixture.tapOnMinePage(R.id.rl_center_footprint)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("CCTV-1"), ListsFixture.texts(list, R.id.title));
        assertEquals(Arrays.asList("新闻联播"), ListsFixture.texts(list, R.id.show_time));

        Touch.tap(list.getChildAt(0).findViewById(R.id.layout_));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), opened.getComponent().getClassName());
        String id = ((ProgramInfo) opened.getSerializableExtra("content")).getDashUrl();
        // The lookup uses the id carried in the started intent, so the check fails if the screen
        // passes any other id than the one whose position was saved.
        PlayMemory memory = GreenDaoHelper.getInstance(activity).getPlayMemoryDao().queryBuilder()
                .where(PlayMemoryDao.Properties.Cid.eq(id)).unique();
        assertEquals(45000, memory.getPlaytime().intValue());
    }
}
