package com.cmcc.migutvtwo.ui;

import android.view.View;

import com.cmcc.migutvtwo.R;

/**
 * Search-type popup of SearchActivity: the TV row searches programmes ("vod"), the music row
 * music; the choice shows in the type label and the popup closes.
 */
class SearchTypeClickListener implements View.OnClickListener {
    private SearchActivity activity;

    SearchTypeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_tv_type) {
            activity.searchType = "vod";
            activity.typeNameTv.setText("节目");
        } else {
            activity.searchType = "music";
            activity.typeNameTv.setText("音乐");
        }
        if (activity.typePopup != null) {
            activity.typePopup.dismiss();
        }
    }
}
