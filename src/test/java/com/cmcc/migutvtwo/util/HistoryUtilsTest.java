/*
 * Covers HistoryUtils' watch history and the PlayMemory resume positions kept beside it.
 * Programmes are described with ProgramInfo, built by program(), whose fields carry the history
 * data. Saving the same id twice keeps one row and one new-history count, and a programme with an
 * empty type is not saved. Removing an unknown id is harmless, while removing the real id clears
 * isInHistory. Resume positions are written through PlayMemoryDao, keyed by content id.
 */
package com.cmcc.migutvtwo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.History;
import com.cmcc.migutvtwo.dao.PlayMemory;
import com.cmcc.migutvtwo.dao.PlayMemoryDao;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryUtilsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DbReset.reset();
    }

    private static ProgramInfo program(String id, String title) {
        // ProgramInfo keeps the id in dashUrl, the title in previewUrl, the channel in resolution,
        // the picture in playbackUrl and the type in mp4Url.
        ProgramInfo info = new ProgramInfo();
        info.setDashUrl(id);
        info.setPreviewUrl(title);
        info.setResolution("CCTV-1");
        info.setPlaybackUrl("http://127.0.0.1/p.jpg");
        info.setMp4Url("1");
        return info;
    }

    @Test
    public void watchedProgrammeIsKeptOnceWithItsResumePosition() {
        HistoryUtils.saveHistory(context, program("1001", "新闻联播"));
        // The repeat save of 1001 must neither add a row nor raise historyNewCount past 1.
        HistoryUtils.saveHistory(context, program("1001", "新闻联播"));
        List<History> histories = HistoryUtils.getHistories(context);
        assertEquals(1, histories.size());
        assertEquals("新闻联播", histories.get(0).getContentName());
        assertEquals("CCTV-1", histories.get(0).getLiveName());
        assertEquals(1, PreferenceStore.getInstance(context).getInt("historyNewCount"));

        PlayMemoryDao memoryDao = GreenDaoHelper.getInstance(context).getPlayMemoryDao();
        // Insert, then update under the same key 1001: the position 30000 is replaced by 45000.
        memoryDao.insert(new PlayMemory("1001", 30000));
        memoryDao.update(new PlayMemory("1001", 45000));
        // Filtering on Cid and finding one row shows that the update replaced the row and did not
        // add one.
        List<PlayMemory> memories = memoryDao.queryBuilder()
                .where(PlayMemoryDao.Properties.Cid.eq("1001")).list();
        assertEquals(1, memories.size());
        assertEquals(45000, memories.get(0).getPlaytime().intValue());
    }

    @Test
    public void incompleteProgrammeAndMissingRowChangeNothing() {
        ProgramInfo noType = program("1002", "天气预报");
        // Clearing the type, held in mp4Url, is enough to make saveHistory store nothing.
        noType.setMp4Url("");
        HistoryUtils.saveHistory(context, noType);
        assertTrue(HistoryUtils.getHistories(context).isEmpty());

        HistoryUtils.saveHistory(context, program("1003", "体育新闻"));
        // Removing an id with no row leaves the 1003 row, so the count stays at 1.
        HistoryUtils.removeHistory(context, "no-such-id");
        assertEquals(1, HistoryUtils.getHistories(context).size());
        HistoryUtils.removeHistory(context, "1003");
        assertFalse(HistoryUtils.isInHistory(context, "1003"));
    }
}
