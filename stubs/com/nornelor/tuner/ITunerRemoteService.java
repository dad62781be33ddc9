// Stand-in for the set-top-box tuner service's binder interface (a tuner device that cannot be
// had here). asInterface hands back only a service living in this process; a remote binder gives
// null, as no tuner answers on this host.
package com.nornelor.tuner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITunerRemoteService extends IInterface {
  String DESCRIPTOR = "com.nornelor.tuner.ITunerRemoteService";

  void registerCallback(ITunerRemoteServiceCallback callback) throws RemoteException;

  void unregisterCallback(ITunerRemoteServiceCallback callback) throws RemoteException;

  boolean scan(int frequency) throws RemoteException;

  boolean autoScan() throws RemoteException;

  boolean cancelScan() throws RemoteException;

  void clearScanResult() throws RemoteException;

  abstract class Stub extends Binder implements ITunerRemoteService {
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static ITunerRemoteService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      return local instanceof ITunerRemoteService ? (ITunerRemoteService) local : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
