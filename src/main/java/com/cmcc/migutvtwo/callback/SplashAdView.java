/*
 * Listener methods that SplashAdPresenter calls with a loaded SplashAdBean and when the request
 * completes.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.SplashAdBean;

public interface SplashAdView {

    void onComplete();
    void onSplashAd(SplashAdBean splashAdBean);

}
