package com.cmcc.migupaysdk.activity;

import android.os.Bundle;

import com.cmcc.util.AmountFormatter;

/** Shows the payment type that was set: password, or no password up to a limit (-1 none). */
public class PayTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int limit = getIntent().getIntExtra("limitamount", 0);
        showColumn(getIntent().getBooleanExtra("paytype", true) ? "支付方式：密码支付"
                : "支付方式：免密支付，" + (limit == -1 ? "不限额" : "单笔限额" + AmountFormatter.format(limit) + "咪咕币"));
    }
}
