/*
 * File-private log tag and millisecond timeouts: five minutes, 300 ms, two seconds and eight
 * seconds.
 */
package com.obmemex.librarywidget.mediaplayer

private const val TAG = "ChannelVideoManager"
private const val TIMEOUT_VIDEO_IDLE = 1000L * 60 * 5
private const val TIMEOUT_KEY_LONG_PRESS = 300L
private const val TIMEOUT_SHORT_PRESS_PLAYBACK = 1000L * 2
private const val TIMEOUT_PW_WAITING_PLAYBACK = 1000L * 8
