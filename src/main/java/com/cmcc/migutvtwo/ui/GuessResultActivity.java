/*
 * Shows a vertical list of guess results fetched through a cached API service, with a shared empty
 * area that switches between loading, error and hidden states. onCreate binds the views, wires the
 * list and listeners in initViews, shows the loading state and starts the first load. When the
 * response code is "200", the request callback fills the adapter. For any other result, an initial
 * load turns the empty area into the error state with a retry button, while a refresh only shows a
 * toast and leaves the current list untouched. The retry button repeats an initial load.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.GuessResultBean;
import com.cmcc.migutvtwo.bean.GuessResultResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.GuessResultAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.ScrollRecyclerView;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GuessResultActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    ScrollRecyclerView mRecyclerView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;


    /**
     * Created once in initViews; each successful response's body is handed to it through setItems.
     */
    private GuessResultAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Bind(R.id.empty_progressbar)
    ProgressBar emptyProgressbar;
    @Bind(R.id.empty_text)
    TextView emptyText;
    @Bind(R.id.empty_load)
    LinearLayout emptyLoad;
    @Bind(R.id.iv_error_img)
    ImageView ivErrorImg;
    @Bind(R.id.tv_error_title)
    TextView tvErrorTitle;
    @Bind(R.id.tv_error_subtitle)
    TextView tvErrorSubtitle;
    @Bind(R.id.empty_button)
    LinearLayout emptyButton;
    @Bind(android.R.id.empty)
    RelativeLayout empty;


    LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. bind
        // must come before initViews, which reads the bound fields.
        setContentView(R.layout.activity_guess_result);
        ButterKnife.bind(this);
        initViews();
        // Puts the empty area into its loading state before the request starts, so the progress
        // row stays visible until the callback switches the state.
        showLoading();
        loadData(false);
    }

    /**
     * Loading state sets message text visible, progress row visible and retry button gone.
     * showError sets the same three views to visible, gone and visible, and hideEmptyState sets
     * all three to gone.
     */
    private void showLoading() {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (emptyLoad != null) {
            emptyLoad.setVisibility(View.VISIBLE);
        }
        if (emptyButton != null) {
            emptyButton.setVisibility(View.GONE);
        }
    }

    private void loadMore() {

    }

    // On refresh, failures are shown as a toast; on the initial load, the error view is shown.
    private void loadData(final boolean refresh) {
        // A new service object is built on every call, including each retry and refresh, with this
        // activity passed as the context.
        ApiService apiService = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, GuessResultActivity.this);
        
        apiService.getGuessResult("", "", new Callback<GuessResultResponse>() {
            @Override
            public void success(GuessResultResponse guessResultResponse, Response response) {
                handleResponse(guessResultResponse, response);
            }

            // Both branches handle a "200" code the same way: they hide the empty area and hand
            // the body list to the adapter. They differ only for other codes. Comparing with
            // "200".equals sends a null code down the failure side instead of throwing. For
            // example, a "500" code shows the server's message as a toast on refresh, but shows
            // the error state with the retry button on the initial load.
            private void handleResponse(GuessResultResponse guessResultResponse, Response response) {
                if (refresh) {
                    if ("200".equals(guessResultResponse.getCode())) {
                        hideEmptyState();
                        List<GuessResultBean> guessResultBeanList = guessResultResponse.getBody();
                        adapter.setItems(guessResultBeanList);
                    } else {
                        NetworkUtils.showToast(GuessResultActivity.this, guessResultResponse.getMessage());
                    }
                } else {
                    if ("200".equals(guessResultResponse.getCode())) {
                        hideEmptyState();
                        List<GuessResultBean> guessResultBeanList = guessResultResponse.getBody();
                        adapter.setItems(guessResultBeanList);
                    } else {
                        showError();

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (refresh) {
                    NetworkUtils.showToast(GuessResultActivity.this, "数据异常，请稍后尝试");
                } else {
                    showError();
                }
            }
        });
    }

    private void showError() {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (emptyLoad != null) {
            emptyLoad.setVisibility(View.GONE);
        }
        if (emptyButton != null) {
            emptyButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyState() {
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
        if (emptyLoad != null) {
            emptyLoad.setVisibility(View.GONE);
        }
        if (emptyButton != null) {
            emptyButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        adapter = new GuessResultAdapter(GuessResultActivity.this);
        layoutManager = new LinearLayoutManager(GuessResultActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size, so it can skip a full relayout when items update.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(adapter);
        }
        if (emptyButton != null) {
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry goes through loadData(false), so a second failure shows the error
                    // state again rather than a toast.
                    showLoading();
                    loadData(false);
                }
            });
        }
        if (pullToRefresh != null) {
            // Both pull directions are switched off here, and pull-up is switched off again after
            // the listener is attached.
            pullToRefresh.setPullUpEnable(false);
            pullToRefresh.setPullDownEnable(false);
        }
        if (pullToRefresh != null) {
            pullToRefresh.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // A refresh reloads with the refresh flag set, so failures become toasts and
                    // the adapter is left as it was.
                    loadData(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    loadMore();
                }
            });
            pullToRefresh.setPullUpEnable(false);
        }
        loadingDialog = new LoadingDialog(this);
    }
}
