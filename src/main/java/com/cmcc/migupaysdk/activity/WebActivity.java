/*
 * Hosts a web payment page in a WebView and turns its outcome into a PayResultXMLParams sent
 * through PaySdk.sendPayResult. onCreate reads the URL and the two payment beans from the intent
 * extras, then configures the WebView. The WebViewClient shows the loading dialog as pages start
 * and hides it when they finish. A page start whose URL begins with the request's return URL is
 * reported as success and ends the activity. Back with no WebView history is reported as a user
 * cancel.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.migupaysdk.PaySdk;
import com.cmcc.migupaysdk.bean.PayAskResponseParams;
import com.cmcc.migupaysdk.bean.PayRequestParams;
import com.cmcc.migupaysdk.bean.PayResultXMLParams;
import com.cmcc.util.LoadingDialog;
import com.cmcc.util.ResourceUtil;

public class WebActivity
  extends BaseActivity
{
  protected static final String logTag = WebActivity.class.getSimpleName();
  Context context = this;
  /**
   * True until a result is sent; while true, each page start shows the loading dialog.
   */
  boolean loading;
  LoadingDialog progressDialog;
  protected PayRequestParams payRequest;
  protected PayAskResponseParams payAskResponse;
  PayResultXMLParams payResult;
  protected WebView webView;
  protected String url;
  
  @Override
  public void onBackPressed()
  {
    // Back first walks the WebView's own history, and only when there is none is the payment
    // reported as cancelled.
    if (this.webView.canGoBack())
    {
      this.webView.goBack();
      return;
    }
    this.progressDialog.hideLoading();
    this.loading = false;
    // The cancel result uses order result "2" and code "6001". Order id, transaction id, bizEXT
    // and total price are copied from the request and ask response, and the total price is also
    // used as otherPrice.
    this.payResult.setOrderId(this.payAskResponse.getOrderId());
    this.payResult.setTransactionID(this.payRequest.getTransactionId());
    this.payResult.setOrderResult("2");
    this.payResult.setCode("6001");
    this.payResult.setMessage("用户中途取消");
    this.payResult.setOtherType("1");
    this.payResult.setBizEXT(this.payRequest.getBizEXT());
    this.payResult.setTotalPrice(this.payRequest.getTotalPrice());
    this.payResult.setOtherPrice(this.payRequest.getTotalPrice());
    PaySdk.getInstance();
    PaySdk.sendPayResult(this.context, this.payResult);
    finish();
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(ResourceUtil.getLayoutId(this.context, "pay_activity_webview"));
    this.loading = true;
    this.url = getIntent().getStringExtra("url");
    if (this.progressDialog == null) {
      this.progressDialog = new LoadingDialog(this);
    }
    this.payResult = new PayResultXMLParams();
    // Both beans must be present as extras; they supply the return URL and the fields copied into
    // each result.
    this.payRequest = ((PayRequestParams)getIntent().getExtras().get("payRequestParams"));
    this.payAskResponse = ((PayAskResponseParams)getIntent().getExtras().get("payAskResponseParams"));
    this.webView = ((WebView)findViewById(ResourceUtil.getId(this.context, "mWebView")));
    this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    this.webView.requestFocus();
    this.webView.getSettings().setJavaScriptEnabled(true);
    // Removes these named JavaScript bridges so pages cannot reach them, while JavaScript itself
    // stays enabled.
    this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
    this.webView.removeJavascriptInterface("accessibility");
    this.webView.removeJavascriptInterface("accessibilityTraversal");
    this.webView.getSettings().setSavePassword(false);
    this.webView.getSettings().setUseWideViewPort(true);
    this.webView.getSettings().setLoadWithOverviewMode(true);
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.webView.getSettings().setSupportZoom(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Remote debugging of the page follows the app's debuggable flag.
      WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later, insecure resources are never loaded into a secure page.
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    this.webView.getSettings().setAppCacheEnabled(false);
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public final void onPageFinished(WebView view, String pageUrl)
      {
        WebActivity.this.progressDialog.hideLoading();
      }
      
      @Override
      public final void onPageStarted(WebView view, String pageUrl, Bitmap favicon)
      {
        // Matching is by prefix, so a return URL ending in /pay/done also matches
        // /pay/done?status=ok. Detection happens at page start, before the return page loads, and
        // reports order result "1" with code "200".
        if (pageUrl.startsWith(WebActivity.this.payRequest.getReturnUrl()))
        {
          WebActivity.this.progressDialog.hideLoading();
          WebActivity.this.loading = false;
          WebActivity.this.payResult.setOrderId(WebActivity.this.payAskResponse.getOrderId());
          WebActivity.this.payResult.setTransactionID(WebActivity.this.payRequest.getTransactionId());
          WebActivity.this.payResult.setOrderResult("1");
          WebActivity.this.payResult.setCode("200");
          WebActivity.this.payResult.setMessage("支付成功");
          WebActivity.this.payResult.setOtherType("1");
          WebActivity.this.payResult.setBizEXT(WebActivity.this.payRequest.getBizEXT());
          WebActivity.this.payResult.setTotalPrice(WebActivity.this.payRequest.getTotalPrice());
          WebActivity.this.payResult.setOtherPrice(WebActivity.this.payRequest.getTotalPrice());
          PaySdk.getInstance();
          PaySdk.sendPayResult(WebActivity.this.context, WebActivity.this.payResult);
          WebActivity.this.finish();
          return;
        }
        if (WebActivity.this.loading)
        {
          WebActivity.this.progressDialog.showLoading(ResourceUtil.getStringId(WebActivity.this.context, "app_progress_msg"));
          return;
        }
        String logTag = WebActivity.logTag;
      }
      
      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, String pageUrl)
      {
        // Every navigation loads in this same WebView, keeping it inside the activity so that
        // onPageStarted sees the return URL.
        view.loadUrl(pageUrl);
        return true;
      }
    });
    this.webView.loadUrl(this.url);
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    // Hides the loading dialog whenever the activity stops, e.g. while another screen covers it.
    this.progressDialog.hideLoading();
  }
}
