/*
 * A ProgressDialog with a default wait text that the user cannot cancel, so the code that shows it
 * must also dismiss it.
 */
package com.cmcc.migusso.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialog2 extends ProgressDialog {

    public ProgressDialog2(Context context) {
        this(context, "请稍候...");
    }

    public ProgressDialog2(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
