/*
 * Builds a TextWatcher that writes "length/max" into textView after every edit. When the length
 * exceeds maxLength, it shows a toast and deletes the excess characters just before the cursor,
 * then puts the cursor where the cut text was. The length is read from the text captured in
 * beforeTextChanged.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class TextLimitWatcher {

    public static TextWatcher createTextLimitWatcher(final Context context, final EditText editText, final TextView textView,
                                                     final int maxLength) {

        return new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence lastText;

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
                // Keeps the sequence passed in before the change, and the lengths below are read
                // from it.
                lastText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                textView.setText(lastText.length()+"/"+maxLength);
                if (lastText.length() > maxLength) {
                    Toast.makeText(context, "\u4f60\u8f93\u5165\u7684\u5b57\u6570\u5df2\u7ecf\u8d85\u8fc7\u4e86\u9650\u5236\uff01", Toast.LENGTH_SHORT).show();
                    int excess = lastText.length() - maxLength;
                    // Example with max 10: 13 characters and the cursor at 13 give excess 3, so
                    // characters 10 to 13 are cut. With the cursor at 1, the start would be -2, so
                    // the cut falls back to position 10.
                    int deleteStart = selectionStart - excess;
                    if (deleteStart < 0) {
                        deleteStart = maxLength;
                    }
                    editable.delete(deleteStart, deleteStart + excess);
                    int tempSelection = deleteStart;
                    // Writing the edited text back and then setting the selection to the cut point
                    // keeps the cursor where the removed characters were.
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                }
            }
        };
    }
}
