package com.cmcc.migupaysdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

final class SdkUtil {
    /** The progress dialog a wallet screen shows while it waits; closed when the wait ends. */
    static Dialog progressDialog;

    static void showToastMessage(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
