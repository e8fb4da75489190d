/*
 * Shows an untitled, transparent-backed dialog with a text field and two buttons. The host creates
 * it with newInstance, registers an OnInputListener and shows it; cancel only closes it, while OK
 * passes the field's text to onConfirm and then closes it.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

public class PasswordDialogFragment extends DialogFragment {

  private OnInputListener inputListener;

  private TextView cancelButton;
  private TextView okButton;
  private EditText passwordInput;

  public static PasswordDialogFragment newInstance() {
    return new PasswordDialogFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The title feature must be requested before the dialog's content view is set, which happens
    // after onCreateView returns. The transparent window background lets the layout's own shape
    // show.
    getDialog().requestWindowFeature(STYLE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View v = inflater.inflate(R.layout.dialog_company, container, false);

    cancelButton = (TextView) v.findViewById(R.id.btn_cancel);
    okButton = (TextView) v.findViewById(R.id.btn_ok);
    passwordInput = (EditText) v.findViewById(R.id.et_psw);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PasswordDialogFragment.this.dismiss();
      }
    });
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no listener registered, tapping OK does nothing at all, not even closing the
        // dialog.
        if (inputListener != null) {
          inputListener.onConfirm(passwordInput.getText().toString());
          PasswordDialogFragment.this.dismiss();
        }
      }
    });
    return v;
  }

  public void setOnInputListener(OnInputListener listener) {
    this.inputListener = listener;
  }

  public interface OnInputListener {
    void onConfirm(String password);
  }
}
