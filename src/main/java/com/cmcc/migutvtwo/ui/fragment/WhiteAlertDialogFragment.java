/*
 * Shows an untitled dialog with a transparent background and the white alert layout, which closes
 * itself shortly after being shown.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcc.migutvtwo.R;

public class WhiteAlertDialogFragment extends DialogFragment {

  public static WhiteAlertDialogFragment newInstance() {
    return new WhiteAlertDialogFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(STYLE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View v = inflater.inflate(R.layout.dialog_white_alert, container, false);
    return v;
  }

  /**
   * The Handler binds to the looper of the thread calling show. isAdded skips the dismissal if the
   * dialog is already gone, and dismissAllowingStateLoss avoids the exception a plain dismiss
   * throws once the host's state has been saved.
   */
  @Override public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    // dismiss automatically after two seconds, also when the screen has been left meanwhile
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (isAdded()) {
          WhiteAlertDialogFragment.this.dismissAllowingStateLoss();
        }
      }
    }, 2000);
  }
}
