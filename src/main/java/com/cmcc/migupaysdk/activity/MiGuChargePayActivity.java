/*
 * Shows the top-up amount and one pay button. The button opens the cashier screen with a url built
 * from the configured base url, the orderId extra and the chargeAmount extra.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cmcc.util.AppConfig;

/** Shows the top-up order and its one pay channel; the button opens the channel's cashier page. */
public class MiGuChargePayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent intent = new Intent(this, ChargeMiGuCMCCPayActivity.class);
        // Built by plain concatenation. For example, orderId A1 and chargeAmount 10 give the base
        // url followed by /recharge/cashier.html?orderId=A1&amount=10.
        intent.putExtra("url", AppConfig.getBaseUrl(this) + "/recharge/cashier.html?orderId="
                + in.getStringExtra("orderId") + "&amount=" + in.getStringExtra("chargeAmount"));
        intent.putExtra("chargeAmount", in.getStringExtra("chargeAmount"));
        // entrance_type defaults to 0 here when the extra is missing and is passed on unchanged.
        intent.putExtra("entrance_type", in.getIntExtra("entrance_type", 0));
        addButton(showColumn("充值金额：" + in.getStringExtra("chargeAmount") + "元"), "和包支付", intent);
    }
}
