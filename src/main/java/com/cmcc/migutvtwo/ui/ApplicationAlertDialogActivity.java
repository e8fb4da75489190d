/*
 * Shows a single text message with an OK button that closes the screen. Callers build the launch
 * intent with newIntent, which carries the message as an extra.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

/**
 * A message in a dialog-themed screen, so it can be shown from any context (DialogUtils.startAlertActivity).
 */
public class ApplicationAlertDialogActivity extends Activity {

    /**
     * The NEW_TASK flag is what allows a context that is not an activity to start this screen.
     */
    public static Intent newIntent(Context context, String msg) {
        Intent intent = new Intent(context, ApplicationAlertDialogActivity.class);
        // The "msg" key must match the key read in onCreate; a missing extra leaves the text
        // empty.
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("msg"));
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
