package com.cmcc.migupaysdk.activity;

import android.os.Bundle;

/** Shown when the cashier page reports a completed top-up. */
public class MiGuChargePaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showColumn("充值成功：" + getIntent().getStringExtra("chargeAmount") + "元");
    }
}
