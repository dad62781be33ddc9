/*
 * Resolves device parameters from three sources in order: the caller's default, an entry with the
 * same key in the init config, and then the bound device remote service, which is passed the local
 * value along with the key. connect starts an asynchronous bind, and the service proxy is only set
 * when onServiceConnected fires, so lookups made before that return the local value. disconnect
 * unbinds and clears both the connection and the proxy.
 */
package com.nornelor.mediaplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.nornelor.device.IDeviceRemoteService;

/**
 * Client of the device remote service that provides device setting parameters.
 */
class DeviceServiceClient {

  private static final String TAG = "DeviceServiceClient";
  private static final String DEVICE_REMOTE_SERVICE_PACKAGE = "com.nornelor.device";
  private static final String DEVICE_REMOTE_SERVICE_CLASS =
      DEVICE_REMOTE_SERVICE_PACKAGE + ".DeviceRemoteService";

  /**
   * Set and cleared by the connection callbacks and by disconnect; null until the bind completes.
   */
  private IDeviceRemoteService mService;
  private DeviceRemoteServiceConnection mConnection;

  private Bundle mInitConfig;

  public DeviceServiceClient(Bundle initConfig) {
    mInitConfig = initConfig;
  }

  public static int getVersion() {
    return 5;
  }

  public String getDeviceParameter(final String key, final String defaultValue) throws Exception {
    String value = defaultValue;
    if (mInitConfig != null && mInitConfig.containsKey(key)) {
      // Any stored type is turned into text; for example, an Integer 3 becomes "3".
      value = mInitConfig.get(key).toString();
      Log.d(TAG, "getDeviceParameter: replace default value of " + key + " with " + value);
    }
    if (mConnection == null) {
      Log.w(TAG,
          "getDeviceParameter: Remote service connection is not created. Cannot get " + key
              + " from service!");
      return value;
    }
    if (mService == null) {
      Log.w(TAG,
          "getDeviceParameter: Remote service has not been connected. Cannot get " + key
              + " from service!");
      return value;
    }
    return mService.getDeviceParameter(key, value);
  }

  public void connect(final Context context) throws Exception {
    // Repeated connect calls do nothing until disconnect clears these fields.
    if (mService != null || mConnection != null) {
      Log.d(TAG, "connect: already connect to remote service");
      return;
    }
    mConnection = new DeviceRemoteServiceConnection();
    Intent i = new Intent();
    i.setComponent(
        new ComponentName(DEVICE_REMOTE_SERVICE_PACKAGE, DEVICE_REMOTE_SERVICE_CLASS));
    // The bind result is only logged; mConnection stays set even when the result is false.
    boolean result = context.bindService(i, mConnection, Context.BIND_AUTO_CREATE);
    Log.d(TAG, "connect: binding remote service, version=" + getVersion()
        + " ;result=" + result);
  }

  public void disconnect(final Context context) throws Exception {
    if (mConnection != null) {
      // onServiceDisconnected is not called for an explicit unbind, so the proxy is cleared here.
      context.unbindService(mConnection);
      mConnection = null;
      mService = null;
    }
  }

  private class DeviceRemoteServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      Log.d(TAG, "onServiceConnected(): className=" + className);
      mService = IDeviceRemoteService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      Log.d(TAG, "onServiceDisconnected(): className=" + className);
      mService = null;
    }
  }
}
