/*
 * Shows a top-up payment page in a WebView. onCreate reads the url, amount, passId and entrance
 * type from the launching intent, sets up the WebView and loads the url. The WebView client keeps
 * navigation inside the view and shows a loading dialog while a page starts, closing it when the
 * page finishes. When a page under the configured base url's /recharge/success.html starts, it
 * opens MiGuChargePaySuccessActivity with the same passId, amount and entrance type. The
 * pageLoading flag, shared by the back handler and the client, decides whether the dialog is
 * shown.
 */
package com.cmcc.migupaysdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cmcc.util.AppConfig;
import com.cmcc.util.LoadingDialog;
import com.cmcc.util.ResourceUtil;

/**
 * 充值发起支付
 * 
 */
@SuppressLint("NewApi")
public class ChargeMiGuCMCCPayActivity extends BaseActivity {

	protected static final String TAG = ChargeMiGuCMCCPayActivity.class
			.getSimpleName();

	protected WebView webView;

	protected String url;

	/**
	 * Held so the anonymous WebViewClient below can use the activity as a Context.
	 */
	final Context context = this;

	/**
	 * Set to true in onCreate. It becomes false on the success redirect or when the user backs
	 * out, after which onPageStarted stops showing the loading dialog.
	 */
	boolean pageLoading;
	// 拼好的总额
	String chargeAmount;
	// passId
	String passId;
	// 入口类型
	int entranceType;

	/**
	 * Back steps through the WebView history first. Only when there is nothing to go back to is
	 * the payment treated as cancelled and the activity finished.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
			pageLoading = false;
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(context, "pay_activity_webview"));
		pageLoading = true;
		// Only the url is used here, loaded at the end of onCreate. The other three extras are
		// passed on unchanged to the success screen, with entrance_type defaulting to 0.
		this.url = getIntent().getStringExtra("url");
		this.chargeAmount = getIntent().getStringExtra("chargeAmount");
		this.passId = getIntent().getStringExtra("passId");
		this.entranceType = getIntent().getIntExtra("entrance_type", 0);
		/**
		 * 初始化控件
		 */
		webView = (WebView) findViewById(ResourceUtil.getId(context, "mWebView"));
		/** 设置滚动区域 **/
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();// TouchMode 情况请求焦点
		// 启用javascript
		webView.getSettings().setJavaScriptEnabled(true);
		/**
		 * 定义漏洞
		 */
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.getSettings().setSavePassword(false);// 不保存密码
		webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webView的大小
		webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		//添加支持双指缩放 
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
		// setMixedContentMode only exists from Lollipop, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webView.getSettings().setAppCacheEnabled(false);

		webView.setWebViewClient(new WebViewClient() {

			// Created on the first page that is not the success page, then reused for every later
			// load.
			private LoadingDialog loadingDialog;

			@Override
			public final void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				// The check matches by prefix, so a success url with a query string still counts.
				// The activity is not finished here, so it stays beneath the success screen.
				if (url.startsWith(AppConfig.getBaseUrl(context)
						+ "/recharge/success.html")) {
					pageLoading = false;
					Intent intent = new Intent(context,
							MiGuChargePaySuccessActivity.class);
					intent.putExtra("passId", passId);
					intent.putExtra("chargeAmount", chargeAmount);
					intent.putExtra("entrance_type", entranceType);
					startActivity(intent);
				} else {
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(
								ChargeMiGuCMCCPayActivity.this);
					}
					if (pageLoading) {
						loadingDialog.show(ResourceUtil.getStringId(context,
								"app_progress_msg"));
					}
				}
			}

			@Override
			public final void onPageFinished(WebView view, String url) {
				// Dismissed after every finished page, whether or not it was shown.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public final boolean shouldOverrideUrlLoading(final WebView view,
					final String url) {
				// Loading the url in this view and returning true keeps links out of an external
				// browser. Every navigation then passes through onPageStarted and its success
				// check.
				view.loadUrl(url);
				return true;
			}

		});

		webView.loadUrl(url);
	}
}
