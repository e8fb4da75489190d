/*
 * Registers the app with the WeChat open SDK each time this receiver gets a broadcast, building
 * the API object from the receiving context.
 */
package com.cmcc.migutvtwo.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册
		if (api != null) {
			api.registerApp("YOUR_APP_ID");
		}
	}
}
