/*
 * Base fragment for screens that fetch one result of type T and show it, with an empty, loading or
 * retry view while nothing is loaded. Subclasses start a request in loadData, receive the Retrofit
 * answer as the fragment's own Callback, and display results through onDataLoaded. data caches the
 * result so a freshly inflated view can be refilled without a new request. A reload can come from
 * a swipe, a pull gesture or the retry button, and isPullRefreshing records which one so that
 * finishRefresh only ends the pull animation after a pull.
 */
package com.cmcc.migutvtwo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

import retrofit.Callback;

public abstract class BaseLoadFragment<T> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, Callback<T> {
    /**
     * Cached result; while it is null the empty-state methods below change the empty view, and
     * once it is set they do nothing.
     */
    protected T data;

    @Bind(R.id.swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(android.R.id.empty)
    protected View mEmptyView;

    @Bind(R.id.pull_to_refresh)
    protected PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    /**
     * True only for a pull-gesture refresh; the first load, swipe refresh and retry all reset it
     * to false.
     */
    protected boolean isPullRefreshing = false;
    // 为true时保留默认的加载更多view，不替换为空view
    protected boolean customLoadmore = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only after a fresh inflation, so listeners are attached once per inflated view and
        // not again when BaseFragment reuses rootView.
        if (viewCreated) {
            if (data == null) {// 加载新数据
                isPullRefreshing = false;
                loadData();
            } else {
                // A result that is already cached is shown again instead of being reloaded.
                onDataLoaded(data);
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setOnRefreshListener(this);
            }
            if (mPullToRefreshLayout != null) {
                // 设置自定义加载更多view
                if (!customLoadmore) {
                    LayoutInflater layoutInflater =
                            (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    mPullToRefreshLayout.setCustomLoadmoreView(layoutInflater.inflate(R.layout.view_empty, null));
                }
                mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        isPullRefreshing = true;
                        loadData();
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // Load more is ended at once with code 0, the same code that
                        // finishLoadMore(true) passes.
                        mPullToRefreshLayout.finishLoadMore(0);
                    }
                });
            }
        }
    }

    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry counts as a normal load, not a pull, so finishRefresh will leave the pull
            // layout alone.
            isPullRefreshing = false;
            showLoading();
            loadData();
        }
    };

    protected abstract void loadData();

    protected abstract void onDataLoaded(T data);

    @Override
    public void onRefresh() {
        // Swipe refresh callback. It clears isPullRefreshing, so finishRefresh does nothing
        // afterwards and stopRefreshing must end the swipe spinner.
        isPullRefreshing = false;
        loadData();
    }

    public void setCustomLoadmore(boolean customLoadmore) {
        this.customLoadmore = customLoadmore;
    }

    /**
     * isPullRefreshing 为true时调用,主要是下拉刷新view
     */
    protected void finishRefresh(boolean success) {
        // Passes 0 on success and 1 on failure to the pull layout; nothing happens when the
        // refresh did not come from a pull.
        if (isPullRefreshing && mPullToRefreshLayout != null) {
            if (success) {
                mPullToRefreshLayout.finishRefresh(0);
            } else {
                mPullToRefreshLayout.finishRefresh(1);
            }
        }
    }

    /**
     * 隐藏
     */
    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多 是与否加载成功
     */
    protected void finishLoadMore(boolean success) {
        if (mPullToRefreshLayout != null) {
            if (success) {
                mPullToRefreshLayout.finishLoadMore(0);
            } else {
                mPullToRefreshLayout.finishLoadMore(1);
            }
        }
    }

    /**
     * 正在刷新时
     */
    protected void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void showLoading() {
        // getString needs the fragment to be attached, and Retrofit callbacks can arrive after it
        // has been detached, so a null activity skips the call.
        if (getActivity() != null) {
            showLoadingState(getString(R.string.string_loading));
        }
    }

    protected void showRetry() {
        if (getActivity() != null) {
            showRetryState(getString(R.string.string_retry));
        }
    }

    protected void showLoadingState(String message) {
        // Shows the container, loader and progress bar with the text R.string.string_loading, and
        // hides the retry button.
        if (getActivity() != null && data == null) {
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
    }

    /**
     * 展示重试按钮
     *
     * @param message 重试按钮文字提示
     */
    protected void showRetryState(String message) {
        // Hides the loader and shows the retry button wired to retryClickListener. mEmptyView's
        // own visibility is not changed, so it stays as showLoadingState left it.
        if (getActivity() != null && data == null) {
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.GONE);
            }
            if (mEmptyButton != null) {
                mEmptyButton.setText(message);
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setOnClickListener(retryClickListener);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onLoadFinished() {
        // NO OP
    }
}
