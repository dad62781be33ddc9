package com.nornelor.tuner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of com.nornelor.tuner.ITunerRemoteService, in the form the AIDL compiler writes: Stub is the service side,
 * Stub.asInterface gives the caller's proxy.
 */
public interface ITunerRemoteService extends IInterface {
  abstract class Stub extends Binder implements ITunerRemoteService {
    private static final String DESCRIPTOR = "com.nornelor.tuner.ITunerRemoteService";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ITunerRemoteService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof ITunerRemoteService) {
        return (ITunerRemoteService) iin;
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
        case TRANSACTION_registerCallback: {
          data.enforceInterface(DESCRIPTOR);
          registerCallback(ITunerRemoteServiceCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterCallback: {
          data.enforceInterface(DESCRIPTOR);
          unregisterCallback(ITunerRemoteServiceCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_scan: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = scan(data.readInt());
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_autoScan: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = autoScan();
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_cancelScan: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = cancelScan();
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_clearScanResult: {
          data.enforceInterface(DESCRIPTOR);
          clearScanResult();
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements ITunerRemoteService {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void registerCallback(ITunerRemoteServiceCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregisterCallback(ITunerRemoteServiceCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public boolean scan(int frequency) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(frequency);
          mRemote.transact(Stub.TRANSACTION_scan, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public boolean autoScan() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_autoScan, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public boolean cancelScan() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_cancelScan, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void clearScanResult() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearScanResult, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_scan = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_autoScan = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_cancelScan = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_clearScanResult = IBinder.FIRST_CALL_TRANSACTION + 5;
  }

  void registerCallback(ITunerRemoteServiceCallback callback) throws RemoteException;

  void unregisterCallback(ITunerRemoteServiceCallback callback) throws RemoteException;

  boolean scan(int frequency) throws RemoteException;

  boolean autoScan() throws RemoteException;

  boolean cancelScan() throws RemoteException;

  void clearScanResult() throws RemoteException;
}
