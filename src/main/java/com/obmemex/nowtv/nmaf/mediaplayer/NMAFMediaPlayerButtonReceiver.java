package com.obmemex.nowtv.nmaf.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Media button receiver of the player's media session; hands each broadcast to the controller.
 */
public class NMAFMediaPlayerButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NMAFMediaPlayerControllerBMV.onReceiveBroadcast(context, intent);
    }
}
