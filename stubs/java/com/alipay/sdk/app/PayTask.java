// Stand-in for the Alipay SDK's PayTask. No payment service can be reached, so every payment ends
// unpaid (resultStatus 6001, cancelled). Only a test placed in this package can set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Set by tests in this package only; null means unpaid. */
    static String testAnswer;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (testAnswer != null) {
            return testAnswer;
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
