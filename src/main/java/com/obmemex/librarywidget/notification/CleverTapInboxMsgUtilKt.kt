/*
 * Holds the state that CleverTapInboxMsgUtil shares between its calls: the card view currently
 * shown and the receiver that it registers and unregisters for the close-system-dialogs broadcast.
 */
@file:JvmName("CleverTapInboxMsgUtilKt")

package com.obmemex.librarywidget.notification

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

/**
 * Only one card is tracked; showInboxMsg replaces it and clearView nulls it.
 */
@SuppressLint("StaticFieldLeak")
internal var currentNoticeView: View? = null

internal val homeListenerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    val SYSTEM_DIALOG_REASON_KEY: String = "reason"
    val SYSTEM_DIALOG_REASON_HOME_KEY: String = "homekey"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        // The reason and action are read but not acted upon
        intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
        intent.action
    }
}
