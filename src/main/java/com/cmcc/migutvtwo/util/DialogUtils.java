/*
 * Builds and shows the app's standard dialogs. The two pay factories inflate a layout, wrap its
 * dialog_view in a Dialog with the pay_dialog style and return it unshown. The alert methods
 * instead show an AlertDialog first and then replace its window content with a custom layout whose
 * width is 80% of the screen's shorter side. startAlertActivity hands the message to an activity
 * instead, and ViewClickListener reports which button of the two-button alert was tapped.
 */
package com.cmcc.migutvtwo.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.ApplicationAlertDialogActivity;

/**
 * 该工具类用于构造常规显示的Dialog
 */
public class DialogUtils {

	/**
	 * Returns the dialog without showing it; msg is set only if the layout has a tipTextView.
	 */
	public static Dialog createPayDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.enter_pay_dialog, null);// 得到加载view

		// Only the dialog_view subtree becomes the dialog content, stretched to fill the window.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		if (tipTextView != null) {
			tipTextView.setText(msg);
		}

		Dialog loadingDialog = new Dialog(context, R.style.pay_dialog);// 创建自定义样式dialog

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		loadingDialog.setContentView(layout, lp);// 设置布局
		return loadingDialog;
	}

	public static void showTwoButtonAlert(final Context context, String msg,
			String subMsg, String left, String right,
			final ViewClickListener listener) {
		final AlertDialog dialog = new AlertDialog.Builder(
				context).create();
		// Shown before the window content is set, so the custom layout replaces what the builder
		// created.
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_alert_two_btn);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// 设置window属性
		WindowManager.LayoutParams attrs = window.getAttributes();
		// A shorter side of 720 gives a width of 576; only the width is overridden, and the height
		// keeps its existing window setting.
		int width = (int) (ScreenUtil.getMinScreenSide(context
				.getApplicationContext()) * 0.8);
		attrs.width = width;
		window.setAttributes(attrs);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_msg);
		tv_msg.setText(msg);
		// An empty or null subMsg hides the second line entirely instead of leaving a blank row.
		if (!TextUtils.isEmpty(subMsg)) {
			TextView tv_sub_msg = (TextView) window
					.findViewById(R.id.tv_sub_msg);
			tv_sub_msg.setText(subMsg);
			tv_sub_msg.setVisibility(View.VISIBLE);
		} else {
			TextView tv_sub_msg = (TextView) window
					.findViewById(R.id.tv_sub_msg);
			tv_sub_msg.setVisibility(View.GONE);
		}
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		// The right label goes on the cancel button.
		tv_cancel.setText(right);
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is optional; the dialog closes after the callback either way.
				if( listener != null){
					listener.onCancelClick(v);
				}
				dialog.dismiss();
			}
		});

		TextView tv_paynow = (TextView) window.findViewById(R.id.tv_ok);
		tv_paynow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if( listener != null){
					listener.onOkClick(v);
				}
				dialog.dismiss();
			}
		});

	}
	
	/**
	 * Same construction as createPayDialog, using the pay-succeed layout.
	 */
	public static Dialog createPaySucceedDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.pay_succeed_dialog, null);// 得到加载view

		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		if (tipTextView != null) {
			tipTextView.setText(msg);
		}

		Dialog loadingDialog = new Dialog(context, R.style.pay_dialog);// 创建自定义样式dialog

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		loadingDialog.setContentView(layout, lp);// 设置布局
		return loadingDialog;
	}
	/**
	 * 显示弹窗
	 * @param context
	 * @param msg
	 */
	public static void showAlertDialog(final Context context, String msg) {
		// Single-button form of showTwoButtonAlert: the same show-then-replace order and 80%
		// width, and the ok button only dismisses.
		final AlertDialog dialog = new AlertDialog.Builder(
				context).create();
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_alert);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// 设置window属性
		WindowManager.LayoutParams attrs = window.getAttributes();
		int width = (int) (ScreenUtil.getMinScreenSide(context
				.getApplicationContext()) * 0.8);
		attrs.width = width;
		window.setAttributes(attrs);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_msg);
		tv_msg.setText(msg);
		TextView tv_paynow = (TextView) window.findViewById(R.id.tv_ok);
		tv_paynow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
	
	/**
	 * 显示弹窗
	 * @param context
	 * @param msg
	 */
	public static void startAlertActivity(final Context context, String msg) {
		// Nothing is shown here directly; the message reaches the activity through the intent
		// built by newIntent.
		context.startActivity(ApplicationAlertDialogActivity.newIntent(context, msg));

	}
	
	/**
	 * Callbacks for showTwoButtonAlert; each one fires before the dialog is dismissed.
	 */
	public interface ViewClickListener {
		
		/**
		 * 确定
		 * @param view
		 */
		void onOkClick(View view);
		
		/**
		 * 取消
		 * @param view
		 */
		void onCancelClick(View view);
	}

}
