package com.cmcc.migutvtwo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

import retrofit.Callback;

/**
 * Retrofit callback methods are left to subclasses, which are expected to store the answer and
 * show it through onDataLoaded.
 */
public abstract class T_BaseRefreshActivity<T> extends BaseActivity implements Callback<T> {
    protected T data;

    @Bind(android.R.id.empty)
    protected View mEmptyView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    /**
     * Set true by a pull refresh and false by the first load or a retry; nothing in this class
     * reads it.
     */
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData is started during onCreate, right after super.onCreate returns, unless data
        // already holds a result.
        if (data == null) {
            refreshing = false;
            loadData();
        } else {
            onDataLoaded(data);
        }
        if (mPullToRefreshLayout != null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The load-more view is always replaced with view_empty here; unlike BaseLoadFragment,
            // there is no flag to keep the default.
            mPullToRefreshLayout.setCustomLoadmoreView(layoutInflater.inflate(R.layout.view_empty, null));
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    refreshing = true;
                    loadData();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load more is finished right away with code 0.
                    mPullToRefreshLayout.loadMoreFinish(0);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button acts like back, and super is still called afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    protected abstract void loadData();

    protected void showLoadingState(String message) {
        // Only while data is null: shows the container, loader and progress bar with the given
        // message, and hides the retry button.
        if (this != null && data == null) {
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
                mEmptyText.setText(message);
            }
            if (mEmptyButton != null) {
                mEmptyButton.setVisibility(View.GONE);
            }
        }
    }

    protected void showLoading() {
        if (this != null) {
            showLoadingState(getString(R.string.string_loading));
        }
    }

    protected abstract void onDataLoaded(T data);

    /**
     * 网络加载请求的点击事件
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry resets the pull flag, shows the loading state and then reloads.
            refreshing = false;
            showLoading();
            loadData();
        }
    };
}
