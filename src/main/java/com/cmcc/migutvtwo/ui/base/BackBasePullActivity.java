/*
 * Base for activities that load one result of type T, shown either in a pull-to-refresh layout or
 * in an empty-state panel with a spinner, a message and a retry button. onResume requests data
 * when none is held and otherwise redraws what it has. Subclasses supply requestData and showData.
 * As a retrofit Callback they get the response and route it to setData, showError and
 * finishRefresh. The held data field gates the loading and error panels, and the refreshing flag
 * gates finishRefresh.
 */
package com.cmcc.migutvtwo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

public abstract class BackBasePullActivity<T> extends BaseActivity implements retrofit.Callback<T> {
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    @Bind(android.R.id.empty)
    protected View mEmptyView;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Last result given to setData. While it is non-null, showLoading and showEmptyButton do
     * nothing, and onResume redraws this value instead of requesting again.
     */
    protected T data;

    private ImageButton backButton;
    private String title = "";

    /**
     * Set true by a pull or a retry click and false by the first load in onResume, so
     * finishRefresh only affects the layout for user-started loads.
     */
    private boolean refreshing = false;
    /**
     * Retry click marks the load as user-started, puts the panel back into its loading state and
     * asks the subclass for data again.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            refreshing = true;
            showLoadingView();
            requestData();
        }

    };

    protected abstract void showData(T result);

    protected abstract void requestData();

    /**
     * Swaps the spinner for a button labelled with buttonText that runs retryListener. It is
     * skipped once data exists, so a failed refresh does not cover content already shown.
     */
    protected void showEmptyButton(String buttonText) {
        if (this == null) {
            return;
        }
        if (data != null) {
            return;
        }

        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }

        if (mEmptyButton != null) {
            mEmptyButton.setText(buttonText);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setOnClickListener(retryListener);
        }
    }

    /**
     * Closes the pull gesture, passing 0 on success and 1 on failure. It does nothing unless
     * refreshing is set or the layout is unbound.
     */
    protected void finishRefresh(boolean success) {
        if (refreshing && mPullToRefreshLayout != null) {
            if (success) {
                mPullToRefreshLayout.finishRefresh(0);
            } else {
                mPullToRefreshLayout.finishRefresh(1);
            }
        }
    }

    /**
     * Stores the result before calling showData, so later loading or error calls see data and
     * leave the screen alone. It does not hide the empty panel; hideEmptyView does that.
     */
    protected void setData(T result) {
        this.data = result;
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
        }
        showData(result);
    }

    /**
     * The text argument is not used: the label always comes from R.string.string_loading. The pull
     * layout is hidden so that only the loading panel shows.
     */
    protected void showLoading(String text) {
        if (data != null) {
            return;
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(View.GONE);
        }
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
            mEmptyText.setText(R.string.string_loading);
        }
        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void popBackOrFinish() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The pull layout is hidden only when nothing has loaded yet; with data present the content
     * stays, and showEmptyButton then returns early.
     */
    protected void showError() {
        if (this == null) {
            return;
        }
        if (mPullToRefreshLayout != null && data == null) {
            mPullToRefreshLayout.setVisibility(View.GONE);
        }
        showEmptyButton(getString(R.string.string_retry));
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    protected void showLoadingView() {
        showLoading(getString(R.string.string_loading));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true without inflating anything, so BaseActivity's main menu is not added here and
     * searchItem stays unset.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers a back press, and the event still goes on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A first load clears refreshing, so finishRefresh ignores its outcome. An activity that
        // already has data just redraws it.
        if (data == null) {
            refreshing = false;
            requestData();
        } else {
            showData(data);
        }
        // The listener and the load-more view are set again on every resume, replacing the
        // previous ones.
        if (mPullToRefreshLayout != null) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mEmptyViewTwo = inflater.inflate(R.layout.view_empty, null);
            mPullToRefreshLayout.setCustomLoadmoreView(mEmptyViewTwo);
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    refreshing = true;
                    requestData();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    mPullToRefreshLayout.finishLoadMore(0);
                }
            });
        }
    }

    @Override
    protected void setupToolbar() {
        if (toobar != null) {

            // The toolbar title is set only when title is not the empty string.
            if (!title.equals("")) {
                toobar.setTitle(title);
            }
            setSupportActionBar(toobar);

            backButton = (ImageButton) toobar.findViewById(R.id.btn_go_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackBasePullActivity.this.popBackOrFinish();
                }
            });
        }
    }
}
