/*
 * Base for fragments that load one result of type T into a layout with swipe refresh or
 * pull-to-refresh and an empty-state panel. Once the activity exists and BaseFragment reports the
 * view as created, it calls loadData when nothing is held and showData otherwise, then wires both
 * refresh widgets to reload. Subclasses supply loadData and showData and, since this class does
 * not define onRefresh, the swipe refresh handler. The held data field stops the loading panel
 * from covering content.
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

public abstract class BaseHashMpaLoadFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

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

    protected T data;

    /**
     * Set true by a pull and false by a first load or a retry click. No method of this class reads
     * it.
     */
    private boolean refreshing = false;
    protected View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A retry resets the flag, shows the loading panel if the fragment is attached and
            // asks the subclass for data again.
            refreshing = false;
            startLoading();
            loadData();
        }

    };

    /**
     * Skipped when getActivity() returns null.
     */
    protected void startLoading() {
        if (this.getActivity() != null) {
            showLoading(this.getString(R.string.string_loading));

        }
    }

    protected abstract void showData(T result);

    protected abstract void loadData();

    /**
     * Does nothing when getActivity() is null or data is already held, so loaded content is never hidden.
     * Unlike the activity version, the pull layout stays visible.
     */
    protected void showLoading(String text) {
        if (this.getActivity() == null) {
            return;
        }
        if (data != null) {
            return;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing is loaded or wired until BaseFragment reports the view as created, so the bound
        // fields are in place first.
        if (viewCreated) {
            if (data == null) {
                refreshing = false;
                loadData();
            } else {
                showData(data);
            }
            if (mSwipeRefreshLayout != null) {
                // Swipe refreshes go to the subclass's onRefresh, because this class registers
                // itself as the listener.
                mSwipeRefreshLayout.setOnRefreshListener(this);
            }
            if (mPullToRefreshLayout != null) {
                final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mEmptyViewTwo = inflater.inflate(R.layout.view_empty, null);
                mPullToRefreshLayout.setCustomLoadmoreView(mEmptyViewTwo);
                mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        refreshing = true;
                        loadData();
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // Load-more is closed at once with 0, so pulling up never fetches more.
                        mPullToRefreshLayout.finishLoadMore(0);
                    }
                });
            }
        }
    }
}
