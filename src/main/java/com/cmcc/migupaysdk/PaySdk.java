/*
 * Reports a payment's result to the host app as a broadcast of ACTION_PAY_RESULT, carrying the
 * code, orderResult, orderId and message extras; a receiver registered for that action reads them.
 * getInstance returns the single instance created when the class loads.
 */
package com.cmcc.migupaysdk;

import android.content.Context;
import android.content.Intent;

import com.cmcc.migupaysdk.bean.PayResultXMLParams;

/** The wallet SDK's entry; reports a payment's outcome to the host app as a broadcast. */
public final class PaySdk {
    public static final String ACTION_PAY_RESULT = "com.cmcc.migupaysdk.PAY_RESULT";
    private static final PaySdk INSTANCE = new PaySdk();

    public static PaySdk getInstance() {
        return INSTANCE;
    }

    public static void sendPayResult(Context context, PayResultXMLParams result) {
        Intent intent = new Intent(ACTION_PAY_RESULT);
        // setPackage limits delivery to receivers in the calling app's own package, so other
        // installed apps do not receive the broadcast.
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", result.getCode());
        intent.putExtra("orderResult", result.getOrderResult());
        intent.putExtra("orderId", result.getOrderId());
        intent.putExtra("message", result.getMessage());
        context.sendBroadcast(intent);
    }
}
