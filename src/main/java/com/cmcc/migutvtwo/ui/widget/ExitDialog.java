/*
 * A platform AlertDialog with the exit message and three buttons, each reporting to the given
 * listener. Confirm calls onConfirm and cancel calls onCancel. The neutral no-remind button stores
 * isRemaind as true first and then calls onCancel.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.util.PreferenceStore;

/**
 * Asks whether to leave the app. "不再提醒" sets the pref isRemaind, which stops its callers from
 * showing it again.
 */
public class ExitDialog extends AlertDialog {

    public interface ExitDialogListener {
        void onConfirm();

        void onCancel();
    }

    public ExitDialog(final Context context, final ExitDialogListener listener) {
        super(context);
        setMessage(context.getString(R.string.exit_dialog_message));
        // The listener is called without a null check, so it must not be null; the dialog
        // dismisses itself after any button.
        setButton(BUTTON_POSITIVE, context.getString(R.string.exit_dialog_confirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.exit_dialog_cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
        setButton(BUTTON_NEUTRAL, context.getString(R.string.exit_dialog_no_remind), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Written before onCancel, so the flag is already stored when the listener runs.
                PreferenceStore.getInstance(context).putBoolean("isRemaind", true);
                listener.onCancel();
            }
        });
    }
}
