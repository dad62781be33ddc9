/*
 * Registers an HDMIAudioPlugReceiver whose listener appends each state it reports to a list. It
 * then sends one HDMI plug broadcast with state 1 and one without the state extra, and calls
 * onReceive directly with a screen-off intent. The list must end as exactly 1 then -1, so the
 * screen-off intent adds nothing.
 */
package com.obmemex.common.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HDMIAudioPlugReceiverTest {

    @Test
    public void passesTheHdmiPlugStateToItsListenerAndIgnoresOtherBroadcasts() {
        Context context = ApplicationProvider.getApplicationContext();
        List<Integer> states = new ArrayList<>();
        HDMIAudioPlugReceiver receiver = new HDMIAudioPlugReceiver(states::add);
        context.registerReceiver(receiver, receiver.getHDMIAudioPlugIntentFilter());

        context.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1));
        context.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric delivers registered broadcasts through the main looper, so the list stays
        // empty until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // a plug event without its state extra reports -1
        assertEquals(List.of(1, -1), states);
    }
}
