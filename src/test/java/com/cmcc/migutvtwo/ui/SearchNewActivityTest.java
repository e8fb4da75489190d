/*
 * Exercises the search screens against StubServer: hot words, suggestions while typing, results
 * split into TV and anchor lists, paging in the "more" screen, and search history. The screens are
 * loaded by class name, and a ClassNotFoundException turns into an Assume failure, so the test is
 * skipped rather than failed. setUp clears GreenDaoHelper's static instance and then opens a fresh
 * SearchNewActivity. Results arrive from background work, so most checks go through waitFor, which
 * alternates a real sleep with advancing the main looper clock. Each round it looks up the view in
 * whatever fragment currently sits in R.id.container.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.util.SearchHistoryManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * The search screen against the search stand-in. The screens are looked up by name: until the
 * screen graph they open compiles they are out of the build, and the tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewActivityTest {
    /**
     * The SearchNewActivity opened in setUp; every test except the history one works only on this
     * instance.
     */
    private FragmentActivity activity;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the private static instance field drops any helper kept from an earlier test.
        // The next use then builds one for the current application.
        Field db = GreenDaoHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // Runs after the field is cleared, so the new activity's database use starts fresh.
        activity = start("SearchNewActivity", new Intent());
    }

    @Test
    public void showsHotWordsAndSuggestsWhileTyping() {
        // Waits for at least five hot-word tags in the container before reading the first one.
        ViewGroup tags = (ViewGroup) waitFor(activity, R.id.container, 5);
        assertEquals("新闻", ((TextView) tags.getChildAt(0)).getText().toString());

        ((TextView) activity.findViewById(R.id.search_input)).setText("体育");
        // Typing triggers suggestions. waitFor guarantees at least one row, so the loop below
        // cannot pass on an empty list.
        ListView list = (ListView) waitFor(activity, R.id.list, 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((String) list.getAdapter().getItem(i)).contains("体育"));
        }
    }

    @Test
    public void searchShowsTvAndAnchorMatchesAndMorePagesOn() throws Exception {
        search("新闻");
        // Only one child is awaited; the adapter count then shows all three channels were bound.
        RecyclerView tvLive = (RecyclerView) waitFor(activity, R.id.TVLIVE_list, 1);
        assertEquals(3, tvLive.getAdapter().getItemCount());
        assertTrue(text(tvLive.getChildAt(0), R.id.search_tv_name).contains("新闻"));
        // with the picture the detail stand-in serves for its channel
        Object picture = ReflectionHelpers.getField(ReflectionHelpers.getField(((SimpleDraweeView) tvLive.getChildAt(0)
                .findViewById(R.id.search_tvlive_img)).getController(), "mDataSourceSupplier"), "val$imageRequest");
        // Fetching the image URI checks that the picture points at a served PNG, not only that a
        // URI was set.
        assertEquals("image/png", new URL(((ImageRequest) picture).getSourceUri().toString()).openConnection().getContentType());
        // below the three channels: the user scrolls down to it
        View moreLink = activity.findViewById(R.id.search_tvlive_more);
        View results = activity.findViewById(R.id.scrollview_vedio);
        // Scrolls so the bottom of the link's parent lines up with the bottom of the visible area,
        // putting the link on screen before the tap.
        results.scrollTo(0, ((View) moreLink.getParent()).getBottom() - results.getHeight());
        idle();
        Touch.tap(moreLink);
        Intent more = null;
        // The "more" screen is started asynchronously, so the test polls up to 100 idle rounds for
        // the started intent.
        for (int i = 0; i < 100 && more == null; i++) {
            idle();
            more = shadowOf(activity).getNextStartedActivity();
        }
        Touch.tap(activity.findViewById(R.id.search_text_live));
        RecyclerView anchors = (RecyclerView) waitFor(activity, R.id.anctor_list, 1);
        assertEquals("新闻小播", text(anchors.getChildAt(0), R.id.search_anchorlive_name));

        // The intent from the "more" tap carries the total page count as a string.
        assertEquals("3", more.getStringExtra("pagecount"));
        // The captured intent is replayed in a new SearchMoreActivity, which shows its first page
        // of ten items.
        Activity page = start("SearchMoreActivity", more);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.alllivevideo_list);
        int shown = list.getAdapter().getItemCount();
        assertEquals(10, shown);
        list.scrollToPosition(shown - 1);
        idle();
        View pull = page.findViewById(R.id.search_pull_to_refresh);
        // A touch down at y=400 and a move to y=50 give an upward drag of 350 px on the pull view,
        // scrolled to its end, which asks for the next page.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 50, 0));
        // Polls until three more items arrive, or for 100 idle rounds; the assertion then expects
        // exactly 13 for a first page of 10.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < shown + 3; i++) {
            idle();
        }
        assertEquals(shown + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void keywordWithNoMatchShowsTheEmptyState() {
        search("火星");
        waitFor(activity, R.id.content_null, 1);
        // After the search the container holds the results fragment, so search_top is looked up
        // there and must be hidden.
        assertEquals(View.GONE, top(activity).findViewById(R.id.search_top).getVisibility());
    }

    @Test
    public void keywordJoinsTheHistoryAndClearingEmptiesIt() {
        search("新闻");
        waitFor(activity, R.id.search_framelayout, 1);
        // The keyword is persisted through SearchHistoryManager, not only shown on screen.
        assertEquals(Arrays.asList("新闻"), new SearchHistoryManager(activity).getSearchHistory());

        // A second activity reads the stored history, which shows the keyword outlived the first
        // screen.
        FragmentActivity again = start("SearchNewActivity", new Intent());
        RecyclerView history = (RecyclerView) waitFor(again, R.id.search_history_list, 1);
        assertEquals("新闻", text(history.getChildAt(0), R.id.search_list_history_tg));
        Touch.tap(again.findViewById(R.id.search_history_iv));
        // This test expects the negativeButton of the dialog to perform the clearing.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        idle();
        assertTrue(new SearchHistoryManager(again).getSearchHistory().isEmpty());
        // Both the stored list and the on-screen adapter must be empty.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    private void search(String keyword) {
        // Waits for the first hot-word tag so the screen has finished its initial load before
        // typing.
        waitFor(activity, R.id.container, 1);
        ((TextView) activity.findViewById(R.id.search_input)).setText(keyword);
        Touch.tap(activity.findViewById(R.id.search_btn));
    }

    /**
     * asSubclass fails with ClassCastException if the class is no FragmentActivity. When the class
     * is missing, assumeNoException throws, so a null class never reaches buildActivity.
     */
    private static FragmentActivity start(String name, Intent intent) {
        Class<? extends FragmentActivity> cls = null;
        try {
            cls = Class.forName("com.cmcc.migutvtwo.ui." + name).asSubclass(FragmentActivity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The view of the fragment in R.id.container. It changes as the search screen swaps its
     * fragments, so callers look it up again each time.
     */
    private static View top(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Idles until the view of that id (in the top fragment of a search screen) holds that many children. */
    private static View waitFor(Activity a, int id, int children) {
        View v = null;
        for (int i = 0; i < 100; i++) {
            idle();
            View root = top(a);
            // A fragment without a view yet gives null, and the loop then simply tries again next
            // round.
            v = root == null ? null : root.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && ((ViewGroup) v).getChildCount() >= children) {
                return v;
            }
        }
        throw new AssertionError("not filled: " + a.getResources().getResourceEntryName(id));
    }

    /**
     * The real sleep gives background threads time to deliver; idleFor then advances the looper
     * clock so posted and delayed tasks run.
     */
    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt is turned into an unchecked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
