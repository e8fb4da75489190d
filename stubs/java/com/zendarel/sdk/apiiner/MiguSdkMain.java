package com.zendarel.sdk.apiiner;

import android.app.Activity;
import android.content.Context;

import com.zendarel.sdk.api.CallBack;

/**
 * Stand-in for the phone-bill pay SDK's implementation class, which com.zendarel.sdk.api.MiguSdk
 * loads by reflection. The billing service can't be had, so it answers unpaid: every policy,
 * code and pay request is refused (result 2) and no order is ever paid.
 */
public class MiguSdkMain {
    private static final String REFUSED = "话费支付服务不可用";

    public static void initializeApp(Activity activity) {
    }

    public static void exitApp(Context context) {
    }

    public static void pay(Context context, boolean isOverseas, String spCode, String serviceCode,
                           Object verifyInfo, String orderType, String packageID, Object callback) {
        ((CallBack.IPayCallback) callback).onResult(2, "", REFUSED);
    }

    public static void payOffLine(Context context, Object commonInfo, Object payInfo, String orderType,
                                  Object callback) {
        ((CallBack.IPayCallback) callback).onResult(2, "", REFUSED);
    }

    public static void queryPicCode(Context context, String mobile, String info, String info2, Object callback) {
        ((CallBack.IPicCallBack) callback).onResult(2, "", REFUSED, "");
    }

    public static void queryPolicy(Context context, Object commonInfo, Object[] payInfos, Object callback) {
        ((CallBack.IPolicyCallback) callback).onResult(2, "", REFUSED, false);
    }

    public static void querySmsCode(Context context, boolean installPicCode, String mobile, String info,
                                    String info2, Object callback) {
        ((CallBack.ISmsCallBack) callback).onResult(2, "", REFUSED);
    }
}
