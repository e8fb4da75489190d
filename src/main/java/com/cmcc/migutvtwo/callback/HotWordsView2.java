/*
 * Listener methods that receive hot words with their Retrofit response, or the RetrofitError when
 * the request fails.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.HotWords;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface HotWordsView2 {

    void onHotWords(HotWords hotWords, Response response);
    void onHotWordsError(RetrofitError error);
}
