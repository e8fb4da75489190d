/*
 * Non-cancelable loading dialog built from the entrust_dialog layout, with a message, an optional
 * tip, an image and a progress bar. showLoading resets the views to a waiting state, sets a
 * showing flag and shows the dialog. The dismiss listener clears that flag, and isLoadingShown
 * reports it. dismiss is ignored while the owning activity is finishing.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.util.DensityUtil;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    private ImageView imageView;
    private TextView tipView;

    private boolean showing = false;
    private ProgressBar progressBar;
    private Activity activity;
    private RelativeLayout dialogLayout;

    /**
     * The context must be an Activity, because it is cast to one and kept for the finishing check
     * in dismiss. Neither touches outside nor the back key close the dialog.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.DialogStyle);
        activity = (Activity) context;
        setContentView(R.layout.entrust_dialog);
        imageView = (ImageView) findViewById(R.id.dialog_img);
        tipView = (TextView) findViewById(R.id.dialog_tip);
        messageView = (TextView) findViewById(R.id.dialog_txt);
        progressBar = (ProgressBar) findViewById(R.id.dialog_pb);
        dialogLayout = (RelativeLayout) findViewById(R.id.dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
            }
        });
    }

    /**
     * @param context
     * @param sizeType 1:小尺寸   2:大尺寸
     */
    public LoadingDialog(Context context,int sizeType) {
        super(context, R.style.DialogStyle);
        activity = (Activity) context;
        setContentView(R.layout.entrust_dialog);
        imageView = (ImageView) findViewById(R.id.dialog_img);
        tipView = (TextView) findViewById(R.id.dialog_tip);
        messageView = (TextView) findViewById(R.id.dialog_txt);
        progressBar = (ProgressBar) findViewById(R.id.dialog_pb);
        dialogLayout = (RelativeLayout) findViewById(R.id.dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
            }
        });

        // Resizes the dialog body in place before it is shown. sizeType 1 gives 120 by 120 dp; any
        // other value gives 180 by 120 dp, converted to pixels by DensityUtil. The cast assumes
        // the dialog element's parent is a LinearLayout.
        if (dialogLayout!=null) {

            LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) dialogLayout.getLayoutParams());

            if (sizeType==1) {
                lp.width = DensityUtil.dpToPx(context, 120);
                lp.height = DensityUtil.dpToPx(context, 120);
            } else {
                lp.width = DensityUtil.dpToPx(context, 180);
                lp.height = DensityUtil.dpToPx(context, 120);
            }
        }
    }

    /**
     * Resets the dialog to the plain waiting state: fixed message visible, tip and image hidden,
     * progress bar shown. showing is set before show(), so isLoadingShown is true from here until
     * a dismiss goes through.
     */
    public void showLoading() {
        showing = true;
        setMessage("请稍候");
        setMessageVisible(true);
        setTip("");
        if (tipView != null)
            tipView.setVisibility(View.GONE);
        if (imageView != null)
            imageView.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        show();
    }

    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);

    }

    public void setMessageVisible(boolean visable) {
        if (messageView != null) {
            if (visable)
                messageView.setVisibility(View.VISIBLE);
            else
                messageView.setVisibility(View.GONE);
        }

    }

    public void setTip(String text) {
        if (tipView != null) {

            // A null or empty tip hides the tip view rather than leaving a blank line.
            if (TextUtils.isEmpty(text)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(text);
            }
        }

    }

    public boolean isLoadingShown() {
        return showing;
    }

    /**
     * While the activity is finishing the call does nothing. The dismiss listener then does not
     * run, so isLoadingShown keeps returning true.
     */
    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }
}
