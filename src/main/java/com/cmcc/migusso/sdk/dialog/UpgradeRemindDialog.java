/*
 * A two-button alert: the positive button hands the given URL to whatever activity views it, and
 * the negative button only closes the alert.
 */
package com.cmcc.migusso.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Asks the user to upgrade the account; "升级" opens the upgrade page. */
public class UpgradeRemindDialog extends AlertDialog {

    public UpgradeRemindDialog(final Context context, final String url) {
        super(context);
        setMessage("请升级为咪咕账号，以便使用更多服务");
        setButton(BUTTON_POSITIVE, "升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }
}
