/*
 * Checks SearchHistoryManager's keyword list. A repeated keyword moves to the front rather than
 * being added twice, the list comes back newest first, and clearing empties it. Only the latest
 * ten keywords are kept. The manager is rebuilt after the singletons are reset, so each test
 * starts empty.
 */
package com.cmcc.migutvtwo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {

    private SearchHistoryManager manager;

    @Before
    public void setUp() throws Exception {
        DbReset.reset();
        manager = new SearchHistoryManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keywordsComeBackNewestFirstWithoutRepeats() {
        manager.saveSearchKeyword("新闻");
        manager.saveSearchKeyword("体育");
        // Saving the first keyword again moves it ahead of the second instead of duplicating it.
        manager.saveSearchKeyword("新闻");
        assertEquals(Arrays.asList("新闻", "体育"), manager.getSearchHistory());

        manager.clearSearchHistory();
        assertTrue(manager.getSearchHistory().isEmpty());
    }

    @Test
    public void onlyTheTenLatestKeywordsAreKept() {
        // Eleven keywords, k0 to k10, are saved; the oldest, k0, is dropped, leaving k10 first and
        // k1 tenth.
        for (int i = 0; i <= 10; i++) {
            manager.saveSearchKeyword("k" + i);
        }
        List<String> history = manager.getSearchHistory();
        assertEquals(10, history.size());
        assertEquals("k10", history.get(0));
        assertEquals("k1", history.get(9));
    }
}
