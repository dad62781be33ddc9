package com.nornelor.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of com.nornelor.device.IDeviceRemoteService, in the form the AIDL compiler writes: Stub is the service side,
 * Stub.asInterface gives the caller's proxy.
 */
public interface IDeviceRemoteService extends IInterface {
  abstract class Stub extends Binder implements IDeviceRemoteService {
    private static final String DESCRIPTOR = "com.nornelor.device.IDeviceRemoteService";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceRemoteService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof IDeviceRemoteService) {
        return (IDeviceRemoteService) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      switch (code) {
        case TRANSACTION_getDeviceParameter: {
          data.enforceInterface(DESCRIPTOR);
          String _result = getDeviceParameter(data.readString(), data.readString());
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IDeviceRemoteService {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public String getDeviceParameter(String key, String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeString(value);
          mRemote.transact(Stub.TRANSACTION_getDeviceParameter, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    static final int TRANSACTION_getDeviceParameter = IBinder.FIRST_CALL_TRANSACTION + 0;
  }

  String getDeviceParameter(String key, String value) throws RemoteException;
}
