/*
 * Shows the activity list in a vertical RecyclerView. requestData shows the loading view and
 * starts a cached request with this activity as the callback. On success the result goes to
 * handleResult, which hands it to setData and ends the refresh; on failure the error state is
 * shown. showData casts what it receives to CentreList and loads that object's collection list
 * into the adapter.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.CentreList;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.ActAdapter;
import com.cmcc.migutvtwo.ui.base.BackBasePullActivity;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserActActivity extends BackBasePullActivity {
    @Bind(R.id.list)
    RecyclerView mListView;
    private ActAdapter adapter;
    @Bind(R.id.title_more)
    TextView title_more;

    @Override
    protected void requestData() {
        showLoadingView();
        ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, this).getActivityList(this);
    }

    protected void showCentreList(CentreList centreList) {
        hideEmptyView();
        if (centreList != null) {
            // A null response or a null collection list leaves the adapter's items unchanged.
            if (centreList.getCollectionList() != null && adapter != null) {
                adapter.setItems(centreList.getCollectionList());
            }
        }
    }

    /**
     * A null result is treated as a failed refresh.
     */
    public void handleResult(CentreList obj, Response response) {
        hideEmptyView();
        if (obj != null) {
            setData(obj);
            finishRefresh(true);
        } else {
            showError();
            finishRefresh(false);
        }
    }

    @Override
    protected void showData(Object obj) {
        showCentreList((CentreList) obj);
    }

    @Override
    public void failure(RetrofitError error) {
        showError();
        finishRefresh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useract);
        setToolbarTitle("活动中心");
        if (mListView != null) {
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setHasFixedSize(true);
            // Keeps an existing adapter rather than creating another one.
            adapter = adapter == null ? new ActAdapter(this) : adapter;
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void success(Object obj, Response response) {
        handleResult((CentreList) obj, response);
    }
}
