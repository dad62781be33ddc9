package com.obmemex.common.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Closes the profile (MUP) screen that registered it when the viewer presses the Home key, so the
 * profile flow does not stay open behind the launcher. Each screen registers in onCreate and
 * unregisters in onDestroy.
 */
public class Receiver extends BroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private Activity mActivity;

    public void registerHomeKeyReceiver(Activity activity) {
        mActivity = activity;
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(this, filter);
        }
    }

    public void unregisterHomeKeyReceiver(Activity activity) {
        try {
            activity.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        mActivity = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))
                && mActivity != null) {
            mActivity.finish();
        }
    }
}
