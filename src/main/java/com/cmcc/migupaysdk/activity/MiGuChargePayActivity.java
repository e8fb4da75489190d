package com.cmcc.migupaysdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cmcc.util.AppConfig;

/** Sends the top-up order to the cashier page (the one channel) and closes. */
public class MiGuChargePayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent intent = new Intent(this, ChargeMiGuCMCCPayActivity.class);
        intent.putExtra("url", AppConfig.getBaseUrl(this) + "/recharge/cashier.html?orderId="
                + in.getStringExtra("orderId") + "&amount=" + in.getStringExtra("chargeAmount"));
        intent.putExtra("chargeAmount", in.getStringExtra("chargeAmount"));
        intent.putExtra("passId", in.getStringExtra("passId"));
        intent.putExtra("entrance_type", in.getIntExtra("entrance_type", 0));
        startActivity(intent);
        finish();
    }
}
