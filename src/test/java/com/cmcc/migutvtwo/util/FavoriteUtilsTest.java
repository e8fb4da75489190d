/*
 * Tests FavoriteUtils' toggle over freshly reset database and preference singletons. The first
 * toggle stores the favourite and returns 1, and the second removes it and returns 0.
 * favouriteNewCount in PreferenceStore follows as 1, then 0. A programme with a null type returns
 * -1 with a toast, and removing an unknown id changes nothing.
 */
package com.cmcc.migutvtwo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cmcc.migutvtwo.dao.Favorite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteUtilsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DbReset.reset();
    }

    @Test
    public void collectingTwiceKeepsThenRemovesTheFavourite() {
        Favorite favorite = new Favorite("2001", "CCTV-1", "新闻联播", "http://127.0.0.1/p.jpg", "1");
        // A return of 1 means added; the stored row keeps the third constructor argument as its
        // live name.
        assertEquals(1, FavoriteUtils.toggleFavorite(context, favorite));
        List<Favorite> favorites = FavoriteUtils.getFavorites(context);
        assertEquals(1, favorites.size());
        assertEquals("新闻联播", favorites.get(0).getLiveName());
        assertTrue(FavoriteUtils.isFavorite(context, "2001"));
        assertEquals(1, PreferenceStore.getInstance(context).getInt("favouriteNewCount"));

        // Toggling the same id again removes it, returns 0 and takes the new count back to 0.
        assertEquals(0, FavoriteUtils.toggleFavorite(context, favorite));
        assertFalse(FavoriteUtils.isFavorite(context, "2001"));
        assertEquals(0, PreferenceStore.getInstance(context).getInt("favouriteNewCount"));
    }

    @Test
    public void programmeWithoutTypeOrMissingRowChangesNothing() {
        // A null type makes the toggle return -1 and store nothing.
        assertEquals(-1, FavoriteUtils.toggleFavorite(context, new Favorite("2002", "CCTV-5", "体育", "", null)));
        assertEquals("该节目暂不支持收藏", ShadowToast.getTextOfLatestToast());
        // Removing an id with no row leaves the list empty and raises nothing.
        FavoriteUtils.removeFavorite(context, "no-such-id");
        assertTrue(FavoriteUtils.getFavorites(context).isEmpty());
    }
}
