/*
 * Shows the user's 咪豆 assets page in an embedded web view, with a back button that finishes the
 * activity.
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
 * Comment：我的-咪豆
 */
public class MyBeanActivity extends BaseActivity {
//    userId
    private String userId;

    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;

    @Bind(R.id.wbv_bac)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bean);
        //toolbar初始化
        setToolbarTitle("我的咪豆");
        // Both view fields are null-checked, and onCreate does not call ButterKnife.bind itself,
        // so if they stay unbound nothing is wired or loaded.
        if (mRuturn != null) {
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (mWebView != null) {
            userId = getIntent().getStringExtra("uid");
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            // 加载远程URL资源
            String baseUrl = UrlConfig.buildUrl(this);
            // The path is appended to buildUrl's result with no separator added, so the joined URL
            // depends on how that result ends.
            String productsUrl = baseUrl + "inner/personal/assets";
            mWebView.loadUrl(productsUrl);
        }
    }
}
