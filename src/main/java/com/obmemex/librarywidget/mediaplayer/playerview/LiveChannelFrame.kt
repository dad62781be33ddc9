package com.obmemex.librarywidget.mediaplayer.playerview

/**
 * Both constants are file-private, visible only within LiveChannelFrame.kt.
 */
private const val TAG = "LiveChannelFrame"
private const val INTERVAL_OF_CHECKOUT_CHANNEL = 500L
