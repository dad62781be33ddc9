/*
 * An IntentService whose only work is to write each intent it is handed to the info log, tagged
 * with the class's simple name, on its worker thread.
 */
package com.obmemex.nowtv.nmaf.pushNotification;

import android.app.IntentService;
import android.content.Intent;

import com.obmemex.nowtv.nmaf.utilities.Log;

/**
 * <p>Only logs the intents it receives.
 */
public class InstanceIDListenerService extends IntentService {

    public InstanceIDListenerService() {
        super("InstanceIDListenerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.i(this.getClass().getSimpleName(), "onHandleIntent: " + intent);
    }
}
