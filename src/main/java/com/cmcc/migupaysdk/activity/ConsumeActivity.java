/*
 * Shows the balance that can be spent. The label column appears at once, and a BalanceQuery for
 * the passId extra later writes the formatted total into the same label.
 */
package com.cmcc.migupaysdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cmcc.util.AmountFormatter;
import com.cmcc.util.BalanceQuery;

/** Spending with the payment password: shows what can be spent. */
public class ConsumeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is child 0 of the column that showColumn built, so the callback rewrites it
        // and repeats the prefix text.
        final TextView text = (TextView) showColumn("可用咪咕币：").getChildAt(0);
        new BalanceQuery(this, getIntent().getStringExtra("passId")).query(new BalanceQuery.BalanceCallback() {
            @Override
            public void onSuccess(Long total, Long charged, Long donated, Long expiring) {
                // Only the total is shown; the other three amounts are ignored.
                text.setText("可用咪咕币：" + AmountFormatter.format(total));
            }
        });
    }
}
