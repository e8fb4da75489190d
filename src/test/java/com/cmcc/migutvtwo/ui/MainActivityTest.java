package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.fragment.LiveShowFragment;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older three-tab home: each tab shows its content from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        UrlConfig.refreshUrls();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachOfTheThreeTabsShowsItsContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreensTest.waitForText(main, "咪咕出品");
        HomeScreensTest.waitForText(main, "老节目一");
        // a programme with extend1 4 is a collection
        assertEquals(LiveShowCollectionNewActivity.class.getName(),
                HomeScreensTest.clickOpens(main, HomeScreensTest.waitForText(main, "赛事合集")));
        assertEquals("今日精选", ((android.widget.TextView) main.findViewById(R.id.search)).getText().toString());

        // Robolectric's TabHost keeps no indicator views: the tabs are switched as a tap does
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        HomeScreensTest.waitForText(main, "开幕式");
        assertEquals(LiveShowFragment.class, main.getSupportFragmentManager().findFragmentByTag("liveshow").getClass());
        assertEquals(View.VISIBLE, main.findViewById(R.id.movie_icon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.search).getVisibility());

        tabs.setCurrentTab(2);
        HomeScreensTest.waitForText(main, "立即登录");
        assertEquals(PersonCenterFragment.class, main.getSupportFragmentManager().findFragmentByTag("mine").getClass());
        assertEquals(View.GONE, main.findViewById(R.id.movie_icon).getVisibility());
    }
}
