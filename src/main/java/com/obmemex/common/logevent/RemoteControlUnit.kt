/*
 * Converts Android key codes into text labels for logging remote-control input. D-pad, colour,
 * guide, info, channel, stop, back and a few other keys get their own labels. Every other code
 * falls back to KEY_SELECT.
 */
package com.obmemex.common.logevent

import android.view.KeyEvent

object RemoteControlUnit {
    const val KEY_LEFT = "KEY_LEFT"
    const val KEY_UP = "KEY_UP"
    const val KEY_DOWN = "KEY_DOWN"
    const val KEY_CENTER = "KEY_CENTER"
    const val KEY_SELECT = "KEY_SELECT"
    const val KEY_PLUS = "KEY_PLUS"
    const val KEY_ENTER = "KEY_ENTER"
    const val KEY_TV_GUIDE = "KEY_TV_GUIDE"
    const val KEY_MY_NOW = "KEY_MY_NOW"
    const val KEY_BACK = "KEY_BACK"
    const val KEY_ON_DEMAND = "KEY_ON_DEMAND"

    /**
     * Maps a key code to its logging label; unknown keys map to KEY_SELECT
     */
    fun mapKeyEventCode2Label(keyCode : Int) : String{
        // Codes not listed, such as DPAD_CENTER or ENTER, fall to KEY_SELECT. As a result, this
        // mapping never returns KEY_CENTER, KEY_ENTER or KEY_PLUS.
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> KEY_UP
            // No constant exists for this label, so the literal string is returned.
            KeyEvent.KEYCODE_DPAD_RIGHT->"KEY_RIGHT"
            KeyEvent.KEYCODE_DPAD_DOWN->KEY_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT ->KEY_LEFT

            KeyEvent.KEYCODE_F9 -> "KEY_F9"
            KeyEvent.KEYCODE_DVR -> "KEY_DVR"
            KeyEvent.KEYCODE_PROG_RED -> "KEY_PROG_RED"
            KeyEvent.KEYCODE_PROG_GREEN -> "KEY_PROG_GREEN"
            KeyEvent.KEYCODE_PROG_BLUE -> "KEY_PROG_BLUE"

            KeyEvent.KEYCODE_GUIDE -> "KEY_GUIDE"
            KeyEvent.KEYCODE_INFO -> "KEY_INFO"

            KeyEvent.KEYCODE_CHANNEL_UP -> "KEY_CHANNEL_UP"
            KeyEvent.KEYCODE_CHANNEL_DOWN -> "KEY_CHANNEL_DOWN"

            KeyEvent.KEYCODE_MEDIA_STOP -> "KEY_MEDIA_STOP"
            KeyEvent.KEYCODE_BACK -> KEY_BACK
            else -> KEY_SELECT
        }
    }
}
