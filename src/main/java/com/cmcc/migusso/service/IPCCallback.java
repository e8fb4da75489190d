/*
 * Defines a one-method Binder callback that carries a Bundle back across processes. The stub is
 * the receiving side: its onTransact unpacks transaction 1 and calls onResult. The nested proxy is
 * the sending side: it packs the Bundle into the same layout and transacts on the remote binder.
 */
package com.cmcc.migusso.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCCallback extends IInterface {
	abstract class IPCCallbackStub extends Binder implements IPCCallback {

		public IPCCallbackStub() {

			attachInterface(this, "com.cmcc.migusso.service.IPCCallback");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString("com.cmcc.migusso.service.IPCCallback");
				return true;
			case 1: {
				data.enforceInterface("com.cmcc.migusso.service.IPCCallback");
				Bundle _arg0;
				// A leading int marks whether a Bundle follows; 0 means the sender passed null, so
				// onResult receives null.
				if ((0 != data.readInt())) {
					_arg0 = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onResult(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		static final class IPCCallbackProxy implements IPCCallback {
			private IBinder remote;

			IPCCallbackProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final void onResult(Bundle bundle) throws RemoteException {
				// The call runs synchronously with flags 0, and readException rethrows any
				// exception that the remote onResult reported. Both parcels are recycled in
				// finally, even when transact throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.cmcc.migusso.service.IPCCallback");
					if ((bundle != null)) {
						_data.writeInt(1);
						bundle.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					remote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void onResult(Bundle result) throws RemoteException;
}
