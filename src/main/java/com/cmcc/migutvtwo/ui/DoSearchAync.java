package com.cmcc.migutvtwo.ui;

import android.os.AsyncTask;

/**
 * Runs the search typed into SearchActivity: the keyword passes through the background step and
 * the search itself runs back on the main thread.
 */
class DoSearchAync extends AsyncTask<String, Void, String> {
    private SearchActivity activity;

    DoSearchAync(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return params[0];
    }

    @Override
    protected void onPostExecute(String keyword) {
        activity.performSearch(keyword);
    }
}
