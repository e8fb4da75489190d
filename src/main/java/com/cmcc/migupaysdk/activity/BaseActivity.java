package com.cmcc.migupaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The wallet screens' base; the small screens build their views with these helpers. */
public class BaseActivity extends Activity {

    /** Shows a column that starts with the given text. */
    final LinearLayout showColumn(String text) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText(text);
        column.addView(textView);
        setContentView(column);
        return column;
    }

    /** Adds a button that opens the screen of the intent, with this screen's passId. */
    final Button addButton(LinearLayout column, String text, final Intent intent) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent.putExtra("passId", getIntent().getStringExtra("passId")));
            }
        });
        column.addView(button);
        return button;
    }
}
