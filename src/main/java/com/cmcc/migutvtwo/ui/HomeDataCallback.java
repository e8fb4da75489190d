package com.cmcc.migutvtwo.ui;

import android.view.View;

import com.cmcc.migutvtwo.model.HomeConts;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Result of HomeMakeActivity's request: the block's programs fill the list; no programs or a
 * failure show the empty panel with its retry button.
 */
class HomeDataCallback implements Callback<HomeConts> {
    private final HomeMakeActivity activity;

    HomeDataCallback(HomeMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(HomeConts homeConts, Response response) {
        activity.homeConts = homeConts;
        if (homeConts == null || homeConts.getConts() == null || homeConts.getConts().isEmpty()) {
            failure(null);
            return;
        }
        activity.adapter.setItems(homeConts.getConts());
        if (activity.empty != null) {
            activity.empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (activity.empty != null) {
            activity.empty.setVisibility(View.VISIBLE);
        }
    }
}
