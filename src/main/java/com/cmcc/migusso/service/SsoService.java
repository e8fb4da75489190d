package com.cmcc.migusso.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.migusso.auth.login.AuthSession;
import com.cmcc.migusso.auth.login.AuthSessionImpl;

public class SsoService extends Service {
	private AuthSession authSession = null;

	@Override
	public IBinder onBind(Intent intent) {
    	StringBuilder iden = new StringBuilder("CONTEXT++++++++++++ onBind");
    	iden.append(getPackageName());
		// create a new session if none is running
		if (authSession == null || !authSession.isAlive()) {
			authSession = new AuthSessionImpl();
			authSession.init(this);
		}
		return binder;
	}

	@Override
    public void onCreate() {
        super.onCreate();
    	StringBuilder iden = new StringBuilder("CONTEXT----------");
    	iden.append("current package " + getPackageName());

		authSession = new AuthSessionImpl();
		authSession.init(this);
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
		if (authSession != null) {
			// After shutdown(), a request with commandid -1 and no callback is still passed to the
			// session; the field is then nulled, so the stub drops any later requests.
			Bundle bundle = new Bundle();
			bundle.putInt("commandid", -1);
			authSession.shutdown();
			authSession.submit(bundle, null);
			authSession = null;
		}
    }

	private IBinder binder = new ISsoService.ISsoServiceStub() {

		@Override
		public void handleRequest(Bundle request, IPCCallback callback) throws RemoteException {
			// A request missing its bundle or callback, or arriving without a session, is dropped
			// silently, and the caller never gets onResult.
			AuthSession session = authSession;
			if (request != null && session != null && callback != null) {

				session.submit(request, callback);
			}
		}
	};
}
