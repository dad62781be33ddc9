package com.nornelor.tuner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of com.nornelor.tuner.ITunerRemoteServiceCallback, in the form the AIDL compiler writes: Stub is the service side,
 * Stub.asInterface gives the caller's proxy.
 */
public interface ITunerRemoteServiceCallback extends IInterface {
  int VERSION = 1;

  abstract class Stub extends Binder implements ITunerRemoteServiceCallback {
    private static final String DESCRIPTOR = "com.nornelor.tuner.ITunerRemoteServiceCallback";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ITunerRemoteServiceCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof ITunerRemoteServiceCallback) {
        return (ITunerRemoteServiceCallback) iin;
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
        case TRANSACTION_onScanProgress: {
          data.enforceInterface(DESCRIPTOR);
          onScanProgress(data.readInt(), data.readInt());
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getInterfaceVersion: {
          data.enforceInterface(DESCRIPTOR);
          int _result = getInterfaceVersion();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements ITunerRemoteServiceCallback {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void onScanProgress(int percentage, int frequency) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(percentage);
          _data.writeInt(frequency);
          mRemote.transact(Stub.TRANSACTION_onScanProgress, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public int getInterfaceVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getInterfaceVersion, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    static final int TRANSACTION_onScanProgress = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_getInterfaceVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
  }

  void onScanProgress(int percentage, int frequency) throws RemoteException;

  int getInterfaceVersion() throws RemoteException;
}
