/*
 * Relays HDMI audio plug broadcasts from the system to an optional listener. Register an instance
 * with the filter from getHDMIAudioPlugIntentFilter, so that only
 * AudioManager.ACTION_HDMI_AUDIO_PLUG reaches onReceive, which logs the plug state and then passes
 * it on.
 */
package com.obmemex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.obmemex.library_logger.PccwLogger;

/**
 * <p>Description : HDMI Audio Plug BroadCast Receiver</p>
 *
 */
public class HDMIAudioPlugReceiver extends BroadcastReceiver {
    /**
     * Null when built with the no-argument constructor; in that case onReceive only logs.
     */
    private OnPlugStateChangedListener mOnPlugStateChangedListener;
    public HDMIAudioPlugReceiver() {
    }
    public HDMIAudioPlugReceiver(OnPlugStateChangedListener onPlugStateChangedListener) {
        this.mOnPlugStateChangedListener = onPlugStateChangedListener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. A missing plug-state extra reaches the listener as -1.
        if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())){
            PccwLogger.d("ACTION HDMI AUDIO PLUG CHANGED : "+ intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE,-1));
            if (mOnPlugStateChangedListener != null) {
                mOnPlugStateChangedListener.onPlugStateChanged(intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE,-1));
            }
        }
    }

    public IntentFilter getHDMIAudioPlugIntentFilter() {
        return new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
    }

    public interface OnPlugStateChangedListener {
        void onPlugStateChanged(int plugState);
    }
}
