/*
 * Tests of collected programmes. The first test stores favourites locally with FavoriteUtils,
 * checks that FavoriteActivity lists them newest first, deletes two in edit mode, then collects
 * one on a detail screen while signed in, signs out and checks that it is restored at the next
 * sign-in. The second test covers the empty state and the per-row delete button with its cancel
 * and confirm choices. FavoriteUtils.getFavorites is the local store the assertions read, and
 * ListsEndpoints.collects is the server-side record.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.util.FavoriteUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Arrays;

import stubserver.ListsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
    }

    @Test
    public void collectedProgrammesShowSeveralLeaveOnDeleteAndOneCollectedSignedInIsRestoredAtTheNextSignIn() throws Exception {
        // Toggling an id that is not stored adds it, so three distinct ids give three favourites.
        for (String id : Arrays.asList("1", "2", "3")) {
            FavoriteUtils.toggleFavorite(RuntimeEnvironment.getApplication(),
                    new Favorite(id, "节目" + id, "CCTV-" + id, "", "1"));
        }
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class,
                ListsFixture.tapOnMinePage(R.id.rl_center_collection)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        // Newest first.
        assertEquals(Arrays.asList("节目3", "节目2", "节目1"), ListsFixture.texts(list, R.id.title));

        // title_more switches the list into edit mode with row checkboxes.
        Touch.tap(activity.findViewById(R.id.title_more));
        // Rows 0 and 2 are "节目3" and "节目1", so "节目2" is the one left.
        Touch.tap(list.getChildAt(0).findViewById(R.id.checkbox));
        Touch.tap(list.getChildAt(2).findViewById(R.id.checkbox));
        // The delete button counts the checked rows.
        assertEquals("删除(2)", ((android.widget.Button) activity.findViewById(R.id.delete)).getText().toString());
        Touch.tap(activity.findViewById(R.id.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The deletion takes effect only once Rl_confirm is tapped in the dialog.
        Touch.tap(dialog.findViewById(R.id.Rl_confirm));

        assertEquals(Arrays.asList("节目2"), ListsFixture.texts(list, R.id.title));
        // The delete also removes the entries from local storage, not only from the list.
        assertEquals(1, FavoriteUtils.getFavorites(activity).size());

        // Collected signed in on a detail screen, a programme comes back at the next sign-in.
        final Application app = RuntimeEnvironment.getApplication();
        PlayDetailActivityTest.hostForThePlayer(app);
        SignIn.host(app);
        // The server's entry under "10001|2" is removed first, so the wait below can only pass
        // because of the tap on the detail screen.
        ListsEndpoints.collects.remove("10001|2");
        SignIn.withPassword(app, "13800138000", "abc12345");
        // The detail screen's collection button sends the collect for "v2" to the server.
        Touch.tap(PlayDetailActivityTest.open(app, "v2", "1", "新闻周刊").findViewById(R.id.collection));
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return ListsEndpoints.collects.get("10001|2").contains("v2");
            }
        });
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                ListsFixture.tapOnMinePage(R.id.btn_center_setting)).setup().get();
        Touch.tap(settings.findViewById(R.id.btn_login_out));
        // rl_layout2 confirms the sign-out dialog.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_layout2));
        // Signing out empties the local favourites.
        assertEquals(0, FavoriteUtils.getFavorites(app).size());
        SignIn.withPassword(app, "13800138000", "abc12345");
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                // Favourites are restored some time after sign-in, so the test waits until exactly
                // one is stored.
                return FavoriteUtils.getFavorites(app).size() == 1;
            }
        });
        activity = Robolectric.buildActivity(FavoriteActivity.class,
                ListsFixture.tapOnMinePage(R.id.rl_center_collection)).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("新闻周刊"), ListsFixture.texts(list, R.id.title));
        // The show_time column is also expected to hold the programme's title.
        assertEquals(Arrays.asList("新闻周刊"), ListsFixture.texts(list, R.id.show_time));
        // the row's picture is the one the stand-in serves
        String picture = FavoriteUtils.getFavorites(app).get(0).getContentPic();
        // The restored picture URL is fetched, and the test checks that it answers as a PNG image.
        assertEquals("image/png", new URL(picture).openConnection().getContentType());
    }

    @Test
    public void emptyListShowsEmptyStateAndDeletingTheLastEndsEditMode() {
        // Built without any favourites stored.
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        // The edit button is hidden while the list is empty.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.title_more).getVisibility());

        FavoriteUtils.toggleFavorite(activity, new Favorite("9", "节目9", "CCTV-9", "", "1"));
        // The activity is rebuilt so that it reads the newly stored favourite.
        activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        ListsFixture.texts(list, R.id.title);
        // The row's own delete button asks once; cancelling keeps it.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_cancel).performClick();
        // Cancelling the dialog keeps the favourite.
        assertEquals(1, FavoriteUtils.getFavorites(activity).size());
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_confirm).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        // After the last row is deleted, the empty state returns and the edit button is hidden
        // again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.title_more).getVisibility());
    }
}
