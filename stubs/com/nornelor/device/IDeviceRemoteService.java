// Stand-in for the set-top-box device service's binder interface (a device service that cannot be
// had here). asInterface hands back only a service living in this process; a remote binder gives
// null, as no device service answers on this host.
package com.nornelor.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceRemoteService extends IInterface {
  String DESCRIPTOR = "com.nornelor.device.IDeviceRemoteService";

  String getDeviceParameter(String key, String defaultValue) throws RemoteException;

  abstract class Stub extends Binder implements IDeviceRemoteService {
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceRemoteService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      return local instanceof IDeviceRemoteService ? (IDeviceRemoteService) local : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
