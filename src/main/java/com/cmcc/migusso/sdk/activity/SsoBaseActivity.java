/*
 * Base class for the sign-in screens. In onCreate it hides the title, registers the activity with
 * ActivityStack, calls the subclass's init to fill appId and appKey, and recovers those values
 * from saved state if init left them empty. Subclasses share one progress dialog and receive
 * asynchronous token results through onAsyncResult, which forwards to the overridable
 * handleResult. onSaveInstanceState stores appid/appkey for that recovery, and onDestroy closes
 * the dialog and unregisters the activity.
 */
package com.cmcc.migusso.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.cmcc.migusso.sdk.dialog.ProgressDialog2;

import org.json.JSONObject;

/**
 * 授权界面的基类。提供弹出提示、加载对话框等功能。
 */

public abstract class SsoBaseActivity extends Activity implements View.OnClickListener {

	protected Context context;

	protected String appId, appKey;

	protected ProgressDialog2 progressDialog;

	/**
	 * 初始化，由子类实现
	 */
	protected abstract void init();

	/**
	 * 显示带自定义文字的加载对话框
	 */
	protected final void showProgressDialog(String msg) {
		// msg is used only when a new dialog is created; a dialog that already exists keeps its
		// earlier text.
		if(progressDialog == null){
			progressDialog = new ProgressDialog2(context, msg);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 显示默认的加载对话框
	 */
	protected final void showProgressDialog() {
		if(progressDialog == null){
			progressDialog = new ProgressDialog2(context);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 显示Toast
	 */
	protected final void showToast(String msg) {
		Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 处理异步获取token的结果
	 */
	public final void onAsyncResult(JSONObject json) {
		final String simpName = this.getClass().getSimpleName();
		// handleResult does nothing here, so subclasses must override it to act on the result.
		handleResult(json);
	}

	protected void handleResult(JSONObject json) {
	};

	/**
	 * 取消加载对话框
	 */
	protected final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Nulling the dialog means the next showProgressDialog builds a fresh one, which can
			// carry new text.
			progressDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any setContentView, which subclasses call after super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityStack.getInstance().push(this);
		init();
		// context is assigned after init, so an init implementation cannot use it.
		context = SsoBaseActivity.this;



		// Values are restored only when init left one of them empty and both saved values are
		// non-empty, and then both are replaced together.
		if(savedInstanceState != null && (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appKey))){
			String appidTemp = savedInstanceState.getString("appid");
			String appkeyTemp = savedInstanceState.getString("appkey");
			if(!TextUtils.isEmpty(appidTemp) && !TextUtils.isEmpty(appkeyTemp)){
				this.appId = appidTemp;
				this.appKey = appkeyTemp;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		ActivityStack.getInstance().remove(this);
	}

	/* 使用默认配置更新资源 */
	@Override
	public Resources getResources() {
		Resources mResources = super.getResources();
		Configuration backup = new Configuration();
		backup.setToDefaults();
		// The configuration is reset to defaults on every call, so settings such as the system
		// font scale do not change the layouts.
		mResources.updateConfiguration(backup, mResources.getDisplayMetrics());
		return mResources;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null && (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appKey))){
			String appidTemp = savedInstanceState.getString("appid");
			String appkeyTemp = savedInstanceState.getString("appkey");
			if(!TextUtils.isEmpty(appidTemp) && !TextUtils.isEmpty(appkeyTemp)){
				this.appId = appidTemp;
				this.appKey = appkeyTemp;
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Values are saved only when both are present, which matches the check used when restoring
		// them.
		if(!TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.appKey)){

			outState.putString("appid", appId);
			outState.putString("appkey", appKey);
		}
		super.onSaveInstanceState(outState);
	}

}
