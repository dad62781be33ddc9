/*
 * Exposes three string-returning calls across a Binder boundary. A caller turns an IBinder into
 * this interface with Stub.asInterface, and each call then either runs directly on a local Stub or
 * goes through Proxy. Proxy writes the interface token into a Parcel and sends a numbered
 * transaction. On the serving side, Stub.onTransact checks that token, matches the number to one
 * of the three methods, runs it and writes a no-exception marker plus the string into the reply.
 * The transaction numbers are the only link between Proxy and Stub, so both ends must use the same
 * ones.
 */
package com.google.android.apps.tvsearch.operator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAssistantOperatorService
    extends IInterface {
  /**
   * Every Proxy call writes this as the interface token and onTransact checks it, so it must be
   * identical on both ends or the checked transactions throw.
   */
  public static final String DESCRIPTOR = "com.google.android.apps.tvsearch.operator.IAssistantOperatorService";

  /**
   * Default implementation that returns null for every call.
   */
  public static class Default implements com.google.android.apps.tvsearch.operator.IAssistantOperatorService {
    @Override public java.lang.String getAccessToken() throws android.os.RemoteException {
      return null;
    }
    @Override public java.lang.String getDeviceModelId() throws android.os.RemoteException {
      return null;
    }
    @Override public java.lang.String getCustomContext() throws android.os.RemoteException {
      return null;
    }
    /**
     * Returns null because no Binder backs this object.
     */
    @Override public android.os.IBinder asBinder() {
      return null;
    }
  }

  /**
   * Local-side IPC implementation stub class.
   */
  public abstract static class Stub extends android.os.Binder implements com.google.android.apps.tvsearch.operator.IAssistantOperatorService {
    /**
     * Construct the stub at attach it to the interface.
     */
    public Stub() {
      // Registering this object under DESCRIPTOR lets asInterface find it through
      // queryLocalInterface and skip the Proxy when caller and service share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Cast an IBinder object into an com.google.android.apps.tvsearch.operator.IAssistantOperatorService interface,
     * generating a proxy if needed.
     */
    public static com.google.android.apps.tvsearch.operator.IAssistantOperatorService asInterface(android.os.IBinder obj) {
      if ((obj==null)) {
        return null;
      }
      // Yields the registered object only when the Binder lives in this process; for a remote
      // Binder it yields null and control falls through to the Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.google.android.apps.tvsearch.operator.IAssistantOperatorService))) {
        return ((com.google.android.apps.tvsearch.operator.IAssistantOperatorService)iin);
      }
      // Wraps the remote Binder so that each call is marshalled as a transaction.
      return new com.google.android.apps.tvsearch.operator.IAssistantOperatorService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    
    /**
     * Codes run consecutively from FIRST_CALL_TRANSACTION (getAccessToken +0, getDeviceModelId +1,
     * getCustomContext +2); Proxy sends these same constants, so changing the numbering on one
     * side alone routes calls to the wrong method.
     */
    static final int TRANSACTION_getAccessToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_getDeviceModelId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_getCustomContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      // Only user call codes carry the token written by writeInterfaceToken; system codes such as
      // INTERFACE_TRANSACTION arrive without one, so enforcing the token for them would fail.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case TRANSACTION_getAccessToken: {
          java.lang.String result = this.getAccessToken();
          // The no-exception marker must come before the result because Proxy calls readException
          // before readString; a null result is written and read back as null.
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        case TRANSACTION_getDeviceModelId: {
          java.lang.String result = this.getDeviceModelId();
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        case TRANSACTION_getCustomContext: {
          java.lang.String result = this.getCustomContext();
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        // Answers the system's descriptor query with the same string that serves as the token.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      // Codes not matched above go to Binder's own handling.
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements com.google.android.apps.tvsearch.operator.IAssistantOperatorService {
      /**
       * The remote Binder passed in by asInterface; every call is sent through it, and asBinder
       * hands it back.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
      @Override public java.lang.String getAccessToken() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          // Must be written first so that the Stub's enforceInterface check finds it at the start
          // of the data.
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 make the call synchronous: transact blocks until the remote onTransact has
          // filled the reply.
          mRemote.transact(Stub.TRANSACTION_getAccessToken, _data, _reply, 0);
          // Rethrows any exception the service recorded in the reply instead of reading a result.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          // Parcels come from a shared pool, so both are returned in finally even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getDeviceModelId() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDeviceModelId, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getCustomContext() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCustomContext, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }

  /**
   * Any of the three may return null, as Default does, and a Proxy passes that null through
   * unchanged.
   */
  public java.lang.String getAccessToken() throws android.os.RemoteException;

  public java.lang.String getDeviceModelId() throws android.os.RemoteException;

  public java.lang.String getCustomContext() throws android.os.RemoteException;
}
