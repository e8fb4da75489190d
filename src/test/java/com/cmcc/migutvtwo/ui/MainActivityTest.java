/*
 * Drives the three-tab MainActivity under Robolectric against the stub server's data. The home
 * tab's blocks route taps to a programme, a collection and a detail screen, the live tab shows its
 * content and channel icon, the mine tab shows its login prompt, and the search box leads to
 * search results. Each test builds a fresh activity after setUp has reset the list fixtures and
 * reloaded the URLs, and HomeScreensTest's helpers do the waiting, scrolling and reading of
 * started intents. The two shadow classes have no methods of their own, so the framework's TabHost
 * code builds the tab views that the tests tap by index.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.fragment.HomeFragment;
import com.cmcc.migutvtwo.ui.fragment.LiveShowFragment;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment;
import com.cmcc.migutvtwo.ui.fragment.SearchResultDataFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** The older three-tab home: each tab shows its content from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.DeviceTabHost.class, MainActivityTest.DeviceTabSpec.class})
public class MainActivityTest {

    /** Robolectric's TabHost keeps its tab indicators off the TabWidget; these let the device's TabHost run. */
    @Implements(TabHost.class)
    public static class DeviceTabHost extends ShadowViewGroup {
    }

    // With no methods declared, every TabSpec call runs the framework's own code, so the
    // indicators it sets end up as children of the TabWidget that getChildTabViewAt returns.
    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        UrlConfig.refreshUrls();
        // Idling the main looper after the reset and the URL refresh runs any work they posted
        // before an activity is built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachOfTheThreeTabsShowsItsContent() throws Exception {
        // setup() takes the activity through create, start and resume, so the home fragment starts
        // loading; the wait on "常看频道" passes only once the first answer has been laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreensTest.waitForText(main, "常看频道");
        // a programme of the series block (shown by a page built after its own answer came, as a pull to refresh
        // builds it) opens its programme
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home")).onRefresh();
        Touch.tap(HomeScreensTest.clickable(HomeScreensTest.scrollToText(main, "合集节目一")));
        assertEquals("old1", HomeScreensTest.started(main).getStringExtra("contid"));
        // a programme with extend1 4 is a collection
        Touch.tap(HomeScreensTest.clickable(HomeScreensTest.scrollToText(main, "赛事合集")));
        assertEquals(LiveShowCollectionNewActivity.class.getName(), HomeScreensTest.started(main).getComponent().getClassName());
        // a programme opens its detail
        Touch.tap(HomeScreensTest.clickable(HomeScreensTest.scrollToText(main, "老节目一")));
        Intent programme = HomeScreensTest.started(main);
        assertEquals(PlayDetailActivity.class.getName(), programme.getComponent().getClassName());
        assertEquals("old1", programme.getStringExtra("contid"));
        // The started intent is handed on to PlayDetailActivityTest.start, and the detail screen
        // must show the same title, so the contid passed along reaches that programme's own data.
        HomeScreensTest.waitForText(PlayDetailActivityTest.start(programme), "老节目一");
        // After these taps the home tab still shows the search box with its text; the checks after
        // the tab switches below show it hidden.
        assertEquals("今日精选", ((android.widget.TextView) main.findViewById(R.id.search)).getText().toString());

        // Tabs are used by index: 0 is home, 1 is live and 2 is mine, matching the fragment tags
        // "home", "liveshow" and "mine" checked below.
        TabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        Touch.tap(tabs.getTabWidget().getChildTabViewAt(1));
        HomeScreensTest.waitForText(main, "开幕式");
        assertEquals(LiveShowFragment.class, main.getSupportFragmentManager().findFragmentByTag("liveshow").getClass());
        assertEquals(View.GONE, main.findViewById(R.id.search).getVisibility());

        Touch.tap(tabs.getTabWidget().getChildTabViewAt(2));
        HomeScreensTest.waitForText(main, "立即登录");
        assertEquals(PersonCenterFragment.class, main.getSupportFragmentManager().findFragmentByTag("mine").getClass());
        assertEquals(View.GONE, main.findViewById(R.id.movie_icon).getVisibility());
    }

    @Test
    public void theLiveTabsChannelIconOpensTheTvAndRadioGroups() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        Touch.tap(main.findViewById(R.id.movie_icon));
        Intent started = HomeScreensTest.started(main);
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());

        // The channel screen is built from the intent the live tab started, so it receives the
        // same extras.
        Activity channels = Robolectric.buildActivity(ChannelActivity.class, started).setup().get();
        // the first TV group's channels are shown; the radio group's row shows its own
        HomeScreensTest.waitForText(channels, "新闻联播");
        Touch.tap(HomeScreensTest.clickable(HomeScreensTest.waitForText(channels, "广播")));
        HomeScreensTest.waitForText(channels, "新闻纵横");
        // find returns null once the radio group is chosen, so its channels replace the TV group's
        // rather than being added below them.
        assertEquals(null, HomeScreensTest.find(channels.getWindow().getDecorView(), "新闻联播"));
        Touch.tap(channels.findViewById(R.id.title_more));
        assertEquals(FavoriteActivity.class.getName(), HomeScreensTest.started(channels).getComponent().getClassName());
    }

    @Test
    public void theHomeSearchBoxOpensTheOlderSearchWhereAHotWordShowsItsResults() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.tap(main.findViewById(R.id.search));
        Intent started = HomeScreensTest.started(main);
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        Touch.tap(HomeScreensTest.clickable(HomeScreensTest.waitForText(search, "新闻")));
        HomeScreensTest.waitForText(search, "早间新闻");
        // After a hot word is tapped, the fragment in the container must be the result fragment.
        assertEquals(SearchResultDataFragment.class,
                search.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }
}
