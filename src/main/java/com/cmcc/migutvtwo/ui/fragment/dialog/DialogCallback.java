package com.cmcc.migutvtwo.ui.fragment.dialog;

/**
 * Answers of an AlertDialogBuilder dialog, delivered to the activity that showed it with the
 * dialog's request code: positive button, negative button, dismissal.
 */
public interface DialogCallback {
    void openDownloadUrl(int requestCode);

    void onForceExit(int requestCode);

    void onDialogDismiss(int requestCode);
}
