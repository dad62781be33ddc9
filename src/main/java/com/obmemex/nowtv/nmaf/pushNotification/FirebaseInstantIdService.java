/*
 * Handles a Firebase instance ID token refresh by logging the new token and saving it under "IID"
 * in private preferences named after this class's package. If the shared push notification module
 * exists but holds no push token, it relaunches that module.
 */
package com.obmemex.nowtv.nmaf.pushNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;

public class FirebaseInstantIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Log.i(this.getClass().getSimpleName(), "onTokenRefresh(): " + "IID=" + FirebaseInstanceId.getInstance().getToken());

        SharedPreferences preferences = getSharedPreferences(this.getClass().getPackage().getName(), Context.MODE_PRIVATE);
        // commit() writes to disk synchronously before the module check below runs.
        preferences.edit().putString("IID", FirebaseInstanceId.getInstance().getToken()).commit();

        NMAFPushNotification pushNotification = NMAFPushNotification.getSharedInstance();
        if (pushNotification != null) {
            // A module that already has a token is left untouched, so repeated refreshes do not
            // relaunch it.
            if (pushNotification.getPushToken() == null) {
                com.obmemex.nowtv.nmaf.utilities.Log.i(this.getClass().getSimpleName(), "Enabling push notification again");

                pushNotification._frameworkLaunch(new NMAFBaseModule.ResultCallback() {
                    @Override
                    public void operationComplete(int status) {
                        // The result of re-enabling is not used.
                    }
                });
            }
        }
    }
}
