/*
 * Requests a splash ad through SplashAdApi and relays its two callbacks, the ad and completion, to
 * a SplashAdView. Each call is skipped when the view is null.
 */
package com.cmcc.migutvtwo.presenter;

import com.cmcc.migutvtwo.api2.SplashAdApi;
import com.cmcc.migutvtwo.bean.SplashAdBean;
import com.cmcc.migutvtwo.callback.SplashAdView;

public class SplashAdPresenter {

    private SplashAdApi service;

    SplashAdView view;

    public SplashAdPresenter(SplashAdView view) {
        this.view = view;
        // callback is already set by its field initializer before this body runs, so the API
        // receives a non-null listener.
        service = new SplashAdApi(callback);

    }

    private SplashAdCallback callback = new SplashAdCallback() {
        @Override
        public void onComplete() {
            if(view != null) {
                view.onComplete();
            }
        }

        @Override
        public void onSplashAd(SplashAdBean splashAdBean) {

            if(view != null) {
                view.onSplashAd(splashAdBean);
            }

        }
    };

    public abstract class SplashAdCallback {
        public abstract void onComplete();
        public abstract void onSplashAd(SplashAdBean splashAdBean);
    }

    public void loadSplashAd() {
        if(service != null ) {
            service.loadSplashAd();
        }
    }
}
