/*
 * Defines the Binder interface through which a client sends a request Bundle and an IPCCallback to
 * a service. asInterface returns the local object when the binder lives in the same process and a
 * proxy otherwise. The proxy writes the request and the callback binder into a parcel as
 * transaction 1, and the stub's onTransact reads them back in the same order and calls
 * handleRequest. The reply carries no value, so any result must travel through the callback.
 */
package com.cmcc.migusso.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISsoService extends IInterface {
	abstract class ISsoServiceStub extends Binder implements ISsoService {

		public ISsoServiceStub() {

			attachInterface(this, "com.cmcc.migusso.service.ISsoService");
		}

		/**
		 * A null binder gives null; queryLocalInterface finds the stub only within its own
		 * process.
		 */
		public static ISsoService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface("com.cmcc.migusso.service.ISsoService");
			if ((iin != null) && (iin instanceof ISsoService)) {
				return ((ISsoService) iin);
			}
			return new ISsoServiceProxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString("com.cmcc.migusso.service.ISsoService");
				return true;
			case 1: {
				data.enforceInterface("com.cmcc.migusso.service.ISsoService");
				Bundle _arg0;
				if ((0 != data.readInt())) {
					_arg0 = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				IPCCallback _arg1 = null;
				// A null callback binder leaves _arg1 null. Otherwise a callback in the same
				// process is used directly, and a remote one is wrapped in the IPCCallback proxy.
				IBinder callbackBinder = data.readStrongBinder();
				if (callbackBinder != null) {
					IInterface callbackIin = callbackBinder.queryLocalInterface("com.cmcc.migusso.service.IPCCallback");
					if ((callbackIin != null) && (callbackIin instanceof IPCCallback)) {
						_arg1 = ((IPCCallback) callbackIin);
					} else {
						_arg1 = new IPCCallback.IPCCallbackStub.IPCCallbackProxy(callbackBinder);
					}
				}
				this.handleRequest(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static final class ISsoServiceProxy implements ISsoService {
			private IBinder remote;

			ISsoServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final void handleRequest(Bundle request, IPCCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.cmcc.migusso.service.ISsoService");
					if ((request != null)) {
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The write order (flag, bundle, binder) must match the reads in onTransact;
					// changing one side alone breaks the parcel layout.
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					remote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

		}
	}

	public void handleRequest(Bundle request, IPCCallback callback) throws RemoteException;
}
