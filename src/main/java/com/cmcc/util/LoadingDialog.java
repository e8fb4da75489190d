/*
 * A progress dialog that the back key cannot cancel. show takes a message text or a string
 * resource; showLoading shows a resource and hideLoading dismisses.
 */
package com.cmcc.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }

    public void show(int resId) {
        show(getContext().getString(resId));
    }

    public void showLoading(int resId) {
        show(resId);
    }

    public void hideLoading() {
        dismiss();
    }
}
