// Stand-in for the set-top box's device service client (library_amino), which is not available here.
// It keeps the application parameters that the app stores on the device in the app's own
// SharedPreferences, so they survive restarts as they would on the box.
package com.obmemex.library_amino.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DeviceClient {
    private static final String PREFS = "device_application_parameters";
    private final SharedPreferences prefs;

    public DeviceClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setApplicationParameter(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getApplicationParameter(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Connection to the device's remote service; the stand-in binds no service. */
    public static class DeviceRemoteServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
