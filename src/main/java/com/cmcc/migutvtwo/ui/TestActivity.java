/*
 * Opens a dialog as soon as the activity is created. The dialog is pinned to the bottom of the
 * screen, its width is the shorter screen side, and it shows the view_guess_edit layout. The
 * keyboard is raised for its number field. The dialog is kept in a field so onDestroy can close
 * it.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.KeyboardUtils;

public class TestActivity extends BaseActivity {

    private AlertDialog cDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_vote_choice);
        cDialog = new AlertDialog.Builder(TestActivity.this).create();
        cDialog.show();
        Window window = cDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getMinScreenSide(this);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Set after show(), so that findViewById below can find et_number in this layout.
        window.setContentView(R.layout.view_guess_edit);
        KeyboardUtils.showKeyboard((EditText) cDialog.findViewById(R.id.et_number));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        if (cDialog != null && cDialog.isShowing()) {
            cDialog.dismiss();
        }
        super.onDestroy();
    }
}
