/*
 * Listener methods that receive the live list with its Retrofit response, or the RetrofitError
 * when the request fails.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.LiveList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface LiveListView {

    void onLiveList(LiveList liveList, Response response);
    void onLiveListError(RetrofitError error);
}
