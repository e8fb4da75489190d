/*
 * List screen that takes its title from the intent's title extra. It fills a RecyclerView through
 * HomeMakeAdapter with data requested from a JSON endpoint. loadData hands a callback holding this
 * activity to the service request, and the empty layout's button calls loadData again.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.model.HomeConts;
import com.cmcc.migutvtwo.ui.adapter.HomeMakeAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;

public class HomeMakeActivity extends BaseActivity{


    HomeConts homeConts;


    HomeMakeAdapter adapter;

    @Bind(R.id.recycler_view)
    RecyclerView mListView;

    @Bind(android.R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.empty_button)
    Button empty_button;

    /**
     * Defaults to an empty string, so setToolbarTitle still gets a value when the intent has no
     * title extra.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_recycler_view_normal);
        if(getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }
        setToolbarTitle(title);

        if (mListView != null) {
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setHasFixedSize(true);
            // Reuses an existing adapter and otherwise creates and stores one. Loading starts only
            // after the list has both its layout manager and its adapter.
            HomeMakeAdapter adapter = this.adapter;
            if(adapter == null){
                adapter = new HomeMakeAdapter(this);
                this.adapter = adapter;
            }
            mListView.setAdapter(adapter);
            loadData();
        }

        // The empty layout starts hidden, and this runs after the load request has already been
        // issued.
        if(empty != null){
            empty.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.empty_button)
    public void emptyButton(){
        loadData();
    }



    public void loadData(){
        String url = UrlConfig.jsonUrlBackup + "/apptv/json";
        ApiService service = ApiClient.createService(url, ApiService.class
                ,this);

        service.getHomeMake(new HomeDataCallback(this));


    }



}
