/*
 * Obtains a client token and stores it in preferences along with its request time.
 * requestClientToken formats the current time as a yyyyMMddHHmmss string, shifted from the device
 * zone to Asia/Shanghai, and sends it with the context to ClientTokenModel. When the reply is
 * accepted, the callback writes the token and that same timestamp.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.ClientTokenModel;
import com.cmcc.migutvtwo.bean.ClientTokenBean;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class TokenPresenter {

	Context context;
	private ClientTokenModel api;
	private TokenCallback callback = new TokenCallback() {
		@Override
		public void onStart() {
		}

		@Override
		public void onTokenReceived(ClientTokenBean clientToken,
				String timeStamp) {
			// A reply is stored only when code equals "200" and the body is present; otherwise the
			// earlier stored values remain.
			if (clientToken != null 
					&&"200".equals(clientToken.getCode())
					&& clientToken.getBody() != null) {
				PreferenceStore prefs = new PreferenceStore(context);
				prefs.putString("x-migutv-logintime", timeStamp);
				prefs.putString("x-migutv-token", clientToken.getBody()
						.getToken());
				LogUtil.logDebug("jdoe, timestamp: " + timeStamp);
			}
		}
	};
	
	
	
	public TokenPresenter(Context context) {
		this.context = context;
		api = new ClientTokenModel(callback);
	}
	
	public void requestClientToken() {
		String timeStamp = TimeUtils.formatWithTimeZoneShift(new Date(),
				TimeZone.getDefault(), TimeZone.getTimeZone("Asia/Shanghai"),
				"yyyyMMddHHmmss");
		if (api != null) {
			api.requestClientToken(context, timeStamp);
		}
	}
	 
	public abstract class TokenCallback {
		public abstract void onStart();
		public abstract void onTokenReceived(ClientTokenBean tokenBean, String timeStamp);
	}
}
