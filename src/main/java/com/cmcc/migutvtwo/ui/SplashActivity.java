/*
 * Runs the splash flow. onCreate asks the presenter for the ad. onSplashAd either shows the image
 * and schedules completeTask, or moves on at once. A tap on skip, the timer, or a missing ad all
 * end in onComplete. onComplete runs only once, picks the guide or the main screen from a stored
 * flag, and finishes this screen. onDestroy cancels the pending timer.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.SplashAdBean;
import com.cmcc.migutvtwo.callback.SplashAdView;
import com.cmcc.migutvtwo.presenter.SplashAdPresenter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 启动页: loads the splash ad and shows it for its adTime seconds (3 when unset); then opens the
 * guide on the first start and the main screen on later ones.
 */
public class SplashActivity extends BaseActivity implements SplashAdView {
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    private SimpleDraweeView adImage;
    private TextView skip;
    /**
     * Guards onComplete so the skip tap and the timer cannot both start the next screen.
     */
    private boolean completed;
    /**
     * Created with the activity, so completeTask runs on the main thread.
     */
    private Handler handler = new Handler();
    private Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            onComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adImage = (SimpleDraweeView) findViewById(R.id.splash_ad_image);
        skip = (TextView) findViewById(R.id.splash_skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete();
            }
        });
        new SplashAdPresenter(this).loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(completeTask);
        super.onDestroy();
    }

    @Override
    public void onSplashAd(SplashAdBean splashAdBean) {
        if (splashAdBean == null || TextUtils.isEmpty(splashAdBean.getAdImg())) {
            onComplete();
            return;
        }
        adImage.setImageURI(Uri.parse(splashAdBean.getAdImg()));
        skip.setVisibility(View.VISIBLE);
        // A null or non-numeric adTime makes parseInt throw, so the default of 3 seconds stays.
        // For example, "5" gives a 5000 ms delay.
        int seconds = 3;
        try {
            seconds = Integer.parseInt(splashAdBean.getAdTime());
        } catch (NumberFormatException e) {
            // no usable adTime: the default stands
        }
        handler.postDelayed(completeTask, seconds * 1000L);
    }

    @Override
    public void onComplete() {
        if (completed) {
            return;
        }
        completed = true;
        // Cancels the timer when skip comes first, so it does not fire later.
        handler.removeCallbacks(completeTask);
        PreferenceStore prefs = PreferenceStore.getInstance(this);
        Intent intent = new Intent();
        // On the first start the flag is false; it is saved as true before the guide opens, so
        // later starts go to the main screen.
        if (prefs.getBoolean(KEY_GUIDE_SHOWN, false)) {
            // The main screen is named by string, so a renamed class only fails when this line
            // runs.
            intent.setClassName(this, "com.cmcc.migutvtwo.ui.NewMainActivity");
        } else {
            prefs.putBoolean(KEY_GUIDE_SHOWN, true);
            intent.setClass(this, GuideActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
