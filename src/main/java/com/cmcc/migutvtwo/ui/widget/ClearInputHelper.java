/*
 * Registers itself as the input's text watcher and as the clear button's click listener. It keeps
 * the button visible only while the input is non-empty and forwards every text event to an
 * optional second watcher, which may be null.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button of an input while it holds text; the button empties the input. An extra
 * watcher, when given, hears every change too.
 */
public class ClearInputHelper implements TextWatcher, View.OnClickListener {

    private final EditText input;
    private final View clearButton;
    private final TextWatcher watcher;

    public ClearInputHelper(EditText input, View clearButton, TextWatcher watcher) {
        this.input = input;
        this.clearButton = clearButton;
        this.watcher = watcher;
        input.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        // Sets the starting state for text that is already present; INVISIBLE keeps the button's
        // space in the layout.
        clearButton.setVisibility(input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clearing passes through afterTextChanged, which hides the button and notifies the extra
        // watcher.
        input.setText("");
        input.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (watcher != null) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (watcher != null) {
            watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (watcher != null) {
            watcher.afterTextChanged(s);
        }
    }
}
