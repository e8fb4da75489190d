/*
 * Tests the empty-view states of BaseLoadFragment through Page, a minimal subclass. Page counts
 * loadData calls, stores the data and hides the empty view on success, and shows the retry state
 * on failure. The test adds Page to a plain FragmentActivity with commitNow, which creates its
 * view and runs loadData once before the first check. Failure and success are then called
 * directly, with no network involved. This checks the retry button, that tapping retry loads again
 * and shows the loading text, and that a failure after content arrived leaves the empty view
 * hidden.
 */
package com.cmcc.migutvtwo.ui.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cmcc.migutvtwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** The load states every list page shows: loading, retry after a failure, content kept on reload. */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadFragmentTest {

    /**
     * Public and static so the fragment manager can instantiate it again through its public
     * no-argument constructor.
     */
    public static class Page extends BaseLoadFragment<String> {
        /**
         * Number of loadData calls; the test expects 1 after the fragment is added and 2 after
         * retry.
         */
        int loads;

        @Override
        protected int getLayoutId() {
            return R.layout.view_empty;
        }

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        protected void onDataLoaded(String data) {
            // Keeps the content in the base class's data field before hiding the empty view.
            this.data = data;
            hideEmptyView();
        }

        @Override
        public void success(String s, Response response) {
            onDataLoaded(s);
        }

        @Override
        public void failure(RetrofitError error) {
            showRetry();
        }
    }

    @Test
    public void failedLoadOffersRetryWhichReloadsAndLaterFailuresKeepTheContent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow adds the fragment synchronously, so its view and the first load exist once the
        // call returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.loads);

        // Page ignores the error, so null is enough to reach showRetry.
        page.failure(null);
        assertEquals(View.VISIBLE, page.mEmptyButton.getVisibility());
        assertEquals(activity.getString(R.string.string_retry), page.mEmptyButton.getText().toString());
        assertEquals(View.GONE, page.mEmptyLoad.getVisibility());

        // The retry button calls loadData again and puts the loading text back in place of the
        // button.
        page.mEmptyButton.performClick();
        assertEquals(2, page.loads);
        assertEquals(View.GONE, page.mEmptyButton.getVisibility());
        assertEquals(activity.getString(R.string.string_loading), page.mEmptyText.getText().toString());

        // Content arrives first; the failure after it must not bring the empty view or retry
        // button back over it.
        page.success("卡片", null);
        page.failure(null);
        assertEquals(View.GONE, page.mEmptyView.getVisibility());
        assertEquals(View.GONE, page.mEmptyButton.getVisibility());
    }
}
