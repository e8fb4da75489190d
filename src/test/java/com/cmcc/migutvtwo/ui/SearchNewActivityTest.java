package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.SearchHistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchNewActivityTest {
    private SearchNewActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Field db = GreenDaoHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        activity = Robolectric.buildActivity(SearchNewActivity.class).setup().get();
    }

    @Test
    public void showsHotWordsAndSuggestsWhileTyping() {
        ViewGroup tags = (ViewGroup) waitFor(activity, R.id.container, 1);
        assertEquals("新闻", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(5, tags.getChildCount());

        ((AutoCompleteTextView) activity.findViewById(R.id.search_input)).setText("体育");
        ListView list = (ListView) waitFor(activity, R.id.list, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((String) list.getAdapter().getItem(i)).contains("体育"));
        }
    }

    @Test
    public void searchShowsTvAndAnchorMatchesAndMorePagesOn() {
        waitFor(activity, R.id.container, 1);
        activity.search("新闻");
        RecyclerView tvLive = (RecyclerView) waitFor(activity, R.id.TVLIVE_list, 1);
        assertEquals(3, tvLive.getAdapter().getItemCount());
        assertTrue(text(tvLive.getChildAt(0), R.id.search_tv_name).contains("新闻"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_tvlive_more).getVisibility());

        activity.findViewById(R.id.search_text_live).performClick();
        RecyclerView anchors = (RecyclerView) waitFor(activity, R.id.anctor_list, 1);
        assertEquals("新闻小播", text(anchors.getChildAt(0), R.id.search_anchorlive_name));

        activity.findViewById(R.id.search_text_video).performClick();
        activity.findViewById(R.id.search_tvlive_more).performClick();
        Intent more = null;
        for (int i = 0; i < 100 && more == null; i++) {
            idle();
            more = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("3", more.getStringExtra("pagecount"));

        SearchMoreActivity page = Robolectric.buildActivity(SearchMoreActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.alllivevideo_list);
        int shown = list.getAdapter().getItemCount();
        ((PullToRefreshLayout) page.findViewById(R.id.search_pull_to_refresh)).loadMore();
        waitFor(page, R.id.alllivevideo_list, shown + 3);
        assertTrue(text(list.getChildAt(0), R.id.search_tv_name).contains("新闻"));
    }

    @Test
    public void keywordWithNoMatchShowsTheEmptyState() {
        waitFor(activity, R.id.container, 1);
        activity.search("火星");
        waitFor(activity, R.id.content_null, 1);
        assertEquals(View.GONE, top(activity).findViewById(R.id.search_top).getVisibility());
    }

    @Test
    public void keywordJoinsTheHistoryAndClearingEmptiesIt() {
        waitFor(activity, R.id.container, 1);
        activity.search("新闻");
        assertEquals(Arrays.asList("新闻"), new SearchHistoryManager(activity).getSearchHistory());

        SearchNewActivity again = Robolectric.buildActivity(SearchNewActivity.class).setup().get();
        RecyclerView history = (RecyclerView) waitFor(again, R.id.search_history_list, 1);
        assertEquals("新闻", text(history.getChildAt(0), R.id.search_list_history_tg));

        again.findViewById(R.id.search_history_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        idle();
        assertTrue(new SearchHistoryManager(again).getSearchHistory().isEmpty());
        assertEquals(0, history.getAdapter().getItemCount());
    }

    private static View top(SearchNewActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Idles until the view of that id (in the top fragment of a search screen) holds that many children. */
    private static View waitFor(android.app.Activity a, int id, int children) {
        View v = null;
        for (int i = 0; i < 100; i++) {
            idle();
            View root = a instanceof SearchNewActivity ? top((SearchNewActivity) a) : a.getWindow().getDecorView();
            v = root == null ? null : root.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && ((ViewGroup) v).getChildCount() >= children) {
                return v;
            }
        }
        throw new AssertionError("view " + a.getResources().getResourceEntryName(id) + " not filled: " + v);
    }

    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
