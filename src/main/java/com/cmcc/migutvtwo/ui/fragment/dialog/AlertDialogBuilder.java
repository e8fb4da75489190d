/*
 * Collects the title, message, button labels and request code into a Bundle, and show() attaches
 * that Bundle to a new AlertFragment added under the tag "alert". The fragment rebuilds its
 * AlertDialog from those arguments in onCreateDialog, so the dialog can be recreated from saved
 * state. Button taps and dismissal go to the hosting activity, with the request code, when it
 * implements DialogCallback; otherwise they are dropped.
 */
package com.cmcc.migutvtwo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Builds a title/message alert shown as a DialogFragment. Its buttons and dismissal go to the
 * hosting activity when it is a DialogCallback.
 */
public class AlertDialogBuilder {
    private final FragmentManager manager;
    /**
     * The fragment receives this Bundle as is, and onCreateDialog reads back the keys title,
     * message, positive, negative, requestCode and outside.
     */
    private final Bundle args = new Bundle();
    /**
     * Applied to the fragment itself at show time rather than stored in the arguments.
     */
    private boolean cancelable = true;
    private boolean cancelableOnTouchOutside = true;

    private AlertDialogBuilder(Context context, FragmentManager manager) {
        this.manager = manager;
    }

    public static AlertDialogBuilder createBuilder(Context context, FragmentManager manager) {
        return new AlertDialogBuilder(context, manager);
    }

    public static AlertDialogBuilder newOptions(Context context, FragmentManager manager) {
        return createBuilder(context, manager);
    }

    public static AlertDialogBuilder create(Context context, FragmentManager manager) {
        return createBuilder(context, manager);
    }

    public AlertDialogBuilder setTitle(String title) {
        args.putString("title", title);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        args.putCharSequence("message", message);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        return setCancelableOnTouchOutside(cancelable);
    }

    public AlertDialogBuilder setPositiveButtonText(String text) {
        args.putString("positive", text);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        return setPositiveButtonText(text);
    }

    public AlertDialogBuilder setNegativeButtonText(String text) {
        args.putString("negative", text);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        return setNegativeButtonText(text);
    }

    public AlertDialogBuilder setRequestCode(int requestCode) {
        args.putInt("requestCode", requestCode);
        return this;
    }

    public AlertFragment show() {
        // Written only here, so the last touch-outside setter called before show wins; with no
        // call the default true applies.
        args.putBoolean("outside", cancelableOnTouchOutside);
        AlertFragment fragment = new AlertFragment();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.show(manager, "alert");
        return fragment;
    }

    public static class AlertFragment extends DialogFragment {
        /**
         * Looked up on every use rather than cached, so after the activity is recreated the
         * current activity receives the answers.
         */
        private DialogCallback callback() {
            return getActivity() instanceof DialogCallback ? (DialogCallback) getActivity() : null;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle a = getArguments();
            // Bundle.getInt gives 0 when setRequestCode was never called.
            final int code = a.getInt("requestCode");
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity())
                    .setTitle(a.getString("title")).setMessage(a.getCharSequence("message"));
            // A button appears only when its label was set; with neither label the dialog has no
            // buttons.
            if (a.getString("positive") != null) {
                b.setPositiveButton(a.getString("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback() != null) {
                            callback().openDownloadUrl(code);
                        }
                    }
                });
            }
            if (a.getString("negative") != null) {
                b.setNegativeButton(a.getString("negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback() != null) {
                            callback().onForceExit(code);
                        }
                    }
                });
            }
            Dialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(a.getBoolean("outside"));
            return dialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // A button tap also dismisses the dialog, so it reaches this too: the activity hears
            // the button's callback and then onDialogDismiss. Back and outside touches reach only
            // this one.
            if (callback() != null) {
                callback().onDialogDismiss(getArguments().getInt("requestCode"));
            }
        }
    }
}
