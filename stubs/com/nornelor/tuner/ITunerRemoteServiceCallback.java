// Stand-in for the set-top-box tuner service's callback binder interface (scan progress).
package com.nornelor.tuner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stub attaches itself under DESCRIPTOR, so a local queryLocalInterface call returns it.
 */
public interface ITunerRemoteServiceCallback extends IInterface {
  String DESCRIPTOR = "com.nornelor.tuner.ITunerRemoteServiceCallback";

  void onScanProgress(int percentage, int frequency) throws RemoteException;

  int getInterfaceVersion() throws RemoteException;

  abstract class Stub extends Binder implements ITunerRemoteServiceCallback {
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
