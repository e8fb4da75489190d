/*
 * Shows the user's popularity page in a web view. onCreate inflates the layout, makes the back
 * button finish the activity and reads the uid extra. It then enables JavaScript, turns zoom off
 * and loads a fixed path appended to the base URL that UrlConfig builds.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;

/**
 * 我的人气
 */
public class MySentimentActivity extends BaseActivity {
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;
    @Bind(R.id.wbv_bac)
    WebView mWebView;
    private  String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sentiment);
        setToolbarTitle("我的人气");
        if (mRuturn != null) mRuturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent() != null) {
            userId=getIntent().getStringExtra("uid");
        }
        // Guarded so that, when the view field is null, setup continues without loading anything.
        if (mWebView != null) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            mWebView.loadUrl(UrlConfig.buildUrl(this) + "inner/personal/popular");
        }

    }
}
