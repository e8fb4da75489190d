/*
 * Wraps an AlertDialog that is built once in the constructor, with a title, an HTML message and
 * two buttons. The positive button calls the listener with true and the negative one with false.
 * Dismissing the dialog with back or an outside touch calls neither, because no cancel listener is
 * set.
 */
package com.cmcc.migupaysdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

/** Asks the user to confirm; the listener hears yes or no. */
public class ConfirmDialog {
    private final AlertDialog dialog;

    public interface ConfirmListener {
        void onResult(boolean confirmed);
    }

    public ConfirmDialog(Context context, String title, String htmlMessage, final ConfirmListener listener) {
        // Html.fromHtml renders markup such as <b> as styled text, so a literal < or & in the
        // message must be escaped.
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(Html.fromHtml(htmlMessage))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onResult(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onResult(false);
                    }
                }).create();
    }

    public void showDialog() {
        dialog.show();
    }
}
