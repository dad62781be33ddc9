/*
 * Wraps a media controller built from the session token and drives its transport controls from
 * audio-route broadcasts. register picks one intent filter by device type and unregister removes
 * it, and the registered flag makes repeated calls no-ops. On HDMI audio plug events,
 * pausedByReceiver records that this receiver caused the pause, so plugging back in resumes only
 * playback it stopped itself.
 */
package com.obmemex.nowtv.nmaf.mediaplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.obmemex.nowtv.nmaf.utilities.Log
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID

/**
 * Pauses playback when audio output becomes noisy, or on TV devices when HDMI audio is unplugged.
 */
class NMAFMediaPlayerBecomeNoisyReceiver(private val context: Context, sessionToken: MediaSessionCompat.Token) : BroadcastReceiver() {

    private val noisyIntentFilter  = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val hdmiAudioPlugIntentFilter = IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)
    private var registered     = false
    private var pausedByReceiver = false

    private var controller: MediaControllerCompat? = null

    init {
        // If construction fails, controller stays null and onReceive only logs an error instead of
        // controlling playback.
        try {
            this.controller = MediaControllerCompat(this.context, sessionToken!!)
        } catch (e: Exception) {
            Log.w(LOGTAG, e)
        }
    }

    fun register() {
        if (!registered) {
            // TV devices listen only for HDMI audio plug events, and all other devices listen only
            // for the becoming-noisy broadcast.
            if (NMAFUUID.getDeviceType() == "tv") {
                context.registerReceiver(this, hdmiAudioPlugIntentFilter)
            } else {
                context.registerReceiver(this, noisyIntentFilter)
            }
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Pauses unconditionally and leaves pausedByReceiver unset, so no automatic resume follows
        // this event.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            Log.i(LOGTAG, "Audio Becoming Noisy")
            if (controller != null) {
                controller!!.transportControls.pause()
            } else {
                Log.e(LOGTAG, "controller == null!")
            }

        } else if (AudioManager.ACTION_HDMI_AUDIO_PLUG == intent.action) {

            // pause when hdmi audio is unplugged, resume when it is plugged back
            val status = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)
            Log.i(LOGTAG, "HDMI Audio Plug, state=" + status)
            if (controller != null) {
                // A state of 0 means unplugged. Pausing only while playing or buffering keeps an
                // already paused session from being resumed later on replug.
                if (status == 0 && (controller!!.playbackState.state == PlaybackStateCompat.STATE_BUFFERING || controller!!.playbackState.state == PlaybackStateCompat.STATE_PLAYING)) {
                    controller!!.transportControls.pause()
                    pausedByReceiver = true
                } else if (status == 1 && pausedByReceiver) {
                    controller!!.transportControls.play()
                    pausedByReceiver = false
                }
            } else {
                Log.e(LOGTAG, "controller == null!")
            }
        }

    }

    companion object {
        private val LOGTAG = "NMAFMediaPlayerBecomeNoisyReceiver"
    }
}
