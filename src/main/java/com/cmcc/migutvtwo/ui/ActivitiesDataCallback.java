package com.cmcc.migutvtwo.ui;

import android.net.Uri;

import com.cmcc.migutvtwo.bean.Centre;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Result of ActivitiesDetails' request: the activity's picture and title, the empty panel when
 * there is none, the retry button on failure.
 */
class ActivitiesDataCallback implements Callback<Centre> {
    private final ActivitiesDetails activity;

    ActivitiesDataCallback(ActivitiesDetails activity) {
        this.activity = activity;
    }

    @Override
    public void success(Centre centre, Response response) {
        if (centre == null) {
            activity.showEmpty();
            return;
        }
        activity.hideEmptyView();
        if (centre.getImg() != null) {
            activity.mActivitiesView.setImageURI(Uri.parse(centre.getImg()));
        }
        activity.mActivitiesButton.setText(centre.getTitle());
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showRetryButton();
    }
}
