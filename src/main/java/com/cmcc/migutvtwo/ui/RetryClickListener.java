package com.cmcc.migutvtwo.ui;

import android.view.View;

/**
 * Retry button of ActivitiesDetails' empty panel: requests the activity again.
 */
class RetryClickListener implements View.OnClickListener {
    private final ActivitiesDetails activity;

    RetryClickListener(ActivitiesDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
