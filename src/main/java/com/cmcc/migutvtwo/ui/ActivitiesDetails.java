/*
 * Screen with an image view and a button that reloads its data from a fixed JSON endpoint each
 * time it resumes. loadData first puts up the loading state, then hands a callback holding this
 * activity to the service request. showEmpty, showRetryButton and hideEmptyView switch the same
 * shared empty-state views between loading, empty, retry and hidden. Each helper skips any view
 * that was not bound.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivitiesDetails extends BaseActivity{
    @Bind(R.id.video_play_view)
    SimpleDraweeView mActivitiesView;
    @Bind(R.id.request_play_button)
    Button mActivitiesButton;
    User user = null;

    @Bind(android.R.id.empty)
    protected View mEmptyView;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_Progressbar)
    View mEmptyProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_video_detail);
        setToolbarTitle(getString(R.string.action_discuss_v2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that every return to the screen, for example
        // from another activity, issues a new request.
        loadData();
    }

    /**
     * Built when the field is initialized, so every showRetryButton call attaches this same
     * listener instance.
     */
    protected View.OnClickListener emptyClickListener = new RetryClickListener(this);

    final void loadData() {
        showLoading();
        // The service base URL is the backup JSON host plus the /movie/appjson/ path, and
        // getActivities picks the request made against it.
        String cnUrl = UrlConfig.jsonUrlBackup + "/movie/appjson/";
        ApiService service = ApiClient.createService(cnUrl, ApiService.class
                , this);
        service.getActivities(new ActivitiesDataCallback(this));
    }

    /**
     * Counterpart to showEmpty, which differs only in hiding the spinner and using the empty text
     * instead of the loading text.
     */
    protected void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }

        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.VISIBLE);
        }

        if (mEmptyProgressbar != null) {
            mEmptyProgressbar.setVisibility(View.VISIBLE);
        }

        if (mEmptyText != null) {
            mEmptyText.setText(R.string.data_loading);
        }

        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.GONE);
        }
    }

    protected void showEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }

        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.VISIBLE);
        }

        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.GONE);
        }

        if (mEmptyText != null) {
            mEmptyText.setText(R.string.data_empty);
        }

        if (mEmptyProgressbar != null) {
            mEmptyProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves mEmptyView's own visibility unchanged, so the overlay is only visible if showLoading
     * or showEmpty ran before. This method hides the load area and shows the retry button wired to
     * emptyClickListener.
     */
    protected void showRetryButton() {
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }

        if (mEmptyButton != null) {
            mEmptyButton.setText(R.string.data_retry);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setOnClickListener(emptyClickListener);
        }
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
