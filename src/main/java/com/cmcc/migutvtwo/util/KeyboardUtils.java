/*
 * Shows or hides the soft keyboard through InputMethodManager and does nothing when that service
 * is unavailable.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so the keyboard closes whether or not this field
            // holds focus. Flag 0 applies no extra hide condition.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // SHOW_IMPLICIT marks the request as implicit, not one the user forced.
            inputManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
